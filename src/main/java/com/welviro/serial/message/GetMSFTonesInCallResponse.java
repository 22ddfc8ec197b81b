/*
 * Decodes the MSF-tones-in-call reply. Byte 0 is the status. On a valid reply, byte 1 becomes the
 * vibrate flag through Convert.toBoolean and byte 2 maps to an MSFTone. An invalid reply reports
 * vibrate off and MSFTone.UNKNOWN. The class defines no equals or hashCode of its own.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.MSFTone;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Get the MSF tones in a call setting (ACK, vibrate, tone)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_MSF_TONES_IN_A_CALL)
public class GetMSFTonesInCallResponse extends AbstractResponseMessage {

    private final MSFTone msfTone;
    private final boolean vibrate;

    public GetMSFTonesInCallResponse(final byte[] data) {
        // data[0] is read before isValid, so an empty array throws here.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MSF_TONES_IN_A_CALL, SerialResponse.get(data[0]));
        if (isValid()) {
            // On the wire the vibrate flag precedes the tone, so a valid reply needs three bytes.
            vibrate = Convert.toBoolean(data[1]);
            msfTone = MSFTone.get(data[2]);
        } else {
            vibrate = false;
            msfTone = MSFTone.UNKNOWN;
        }
    }

    public MSFTone getMsfTone() {
        return msfTone;
    }

    public boolean isVibrateActive() {
        return vibrate;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("vibrate", isVibrateActive())
                .add("msfTone", getMsfTone())
                .toString();
    }
}
