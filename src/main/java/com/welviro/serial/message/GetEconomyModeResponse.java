/*
 * Decodes the reply to GET_ECO_MODE into one flag taken from byte 1 through Convert.toBoolean when
 * the status in byte 0 leaves the response valid, and false otherwise. Only that flag feeds
 * equals, hashCode and the content string.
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
 * ECO mode status.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_ECO_MODE)
public final class GetEconomyModeResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new ECO mode response.
     *
     * @param bytes the bytes
     */
    public GetEconomyModeResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ECO_MODE, SerialResponse.get(bytes[0]));
        // Only a valid reply is read past byte 0, so a one-byte array with an invalid status
        // constructs fine, while one with a valid status throws ArrayIndexOutOfBoundsException.
        if (isValid()) {
            active = Convert.toBoolean(bytes[1]);
        } else {
            active = false;
        }
    }

    /**
     * Is ECO active.
     *
     * @return true if ECO is active.
     */
    public final boolean isActive() {
        return active;
    }

    @Override
    public final String getContentToString() {
        // Renders as "{active=true}" or "{active=false}".
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetEconomyModeResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetEconomyModeResponse that = (GetEconomyModeResponse) obj;
        // Objects.equals on the two booleans autoboxes them; a plain == would give the same
        // result.
        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }
}
