/*
 * Decodes the in-call volume test reply. Unlike its neighbours, it reads the status from data[1]
 * and the volume from data[2], so byte 0 is skipped. An invalid status leaves InCallVolume.NONE.
 * It is marked @DontAutoRegister rather than @SerialCommand.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.InCallVolume;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Receive the configured default volume for incalls. (ACK, Volume byte)
 */
@DontAutoRegister
public class GetInCallVolumeResponse extends AbstractResponseMessage {
    private final InCallVolume volume;

    public GetInCallVolumeResponse(final byte[] data) {
        // The status sits at index 1, so data needs at least two bytes, and a valid reply needs
        // three because the volume is read from index 2.
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_IN_CALL_VOLUME, SerialResponse.get(data[1]));
        if (isValid()) {
            volume = InCallVolume.get(data[2]);
        } else {
            volume = InCallVolume.NONE;
        }
    }

    public InCallVolume getVolume() {
        return volume;
    }


    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("volume", getVolume())
                .toString();
    }
}
