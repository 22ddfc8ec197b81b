/*
 * Decodes the reply to GET_HAC into one flag for whether hearing-aid compatibility is on. Byte 1
 * is converted by Convert.toBoolean only when the status in byte 0 leaves the response valid, and
 * the flag is false otherwise. Equals, hashCode and the content string all depend on that flag
 * alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Hearing Aid Compatible (HAC) activation status.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_HAC)
public final class GetHearingAidCompatibleResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new HAC activation response.
     *
     * @param bytes the bytes
     */
    public GetHearingAidCompatibleResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HAC, SerialResponse.get(bytes[0]));
        // The status decides whether byte 1 is read at all, so a rejected one-byte reply builds
        // without error, while a valid one needs two bytes.
        if (isValid()) {
            active = Convert.toBoolean(bytes[1]);
        } else {
            active = false;
        }
    }

    /**
     * Is HAC enabled.
     *
     * @return true if HAC is enabled.
     */
    public final boolean isActive() {
        return active;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetHearingAidCompatibleResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetHearingAidCompatibleResponse that = (GetHearingAidCompatibleResponse) obj;
        // The status is not compared, so a rejected reply and a valid one reporting false are
        // equal.
        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }
}
