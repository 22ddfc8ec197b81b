/*
 * Reads the reply to GET_HEADSET as an activity flag plus a volume level. When the status in byte
 * 0 marks the response valid, byte 1 is converted by Convert.toBoolean and byte 2 is looked up by
 * HeadsetVolume.get; otherwise the state is inactive with volume NONE. Both fields take part in
 * equals, hashCode and the content string.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.HeadsetVolume;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Headset state.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_HEADSET)
public final class GetHeadsetStateResponse extends AbstractResponseMessage {

    private final boolean active;

    private final HeadsetVolume headsetVolume;

    /**
     * Instantiates a new headset state response.
     *
     * @param bytes the bytes
     */
    public GetHeadsetStateResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HEADSET, SerialResponse.get(bytes[0]));
        // A valid reply must hold at least three bytes, or the read of bytes[2] throws
        // ArrayIndexOutOfBoundsException.
        if (isValid()) {
            active = Convert.toBoolean(bytes[1]);
            headsetVolume = HeadsetVolume.get(bytes[2]);
        } else {
            active = false;
            // The two fallbacks are chosen together, so any invalid reply equals any other invalid
            // reply.
            headsetVolume = HeadsetVolume.NONE;
        }
    }

    /**
     * Is headset active.
     *
     * @return true if headset is active.
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Gets the headset volume.
     *
     * @return the headset volume
     */
    public final HeadsetVolume getHeadsetVolume() {
        return headsetVolume;
    }

    @Override
    public final String getContentToString() {
        // Prints both fields in declaration order inside braces, the volume through its enum
        // toString.
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .add("headsetVolume", getHeadsetVolume())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetHeadsetStateResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetHeadsetStateResponse that = (GetHeadsetStateResponse) obj;
        // Both fields must match, so two active replies with different volumes compare unequal.
        return Objects.equals(isActive(), that.isActive())
                && Objects.equals(getHeadsetVolume(), that.getHeadsetVolume());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive(), getHeadsetVolume());
    }
}
