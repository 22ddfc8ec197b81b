/*
 * Turns the reply to GET_FLASH_LED_ON_CALL into one enabled flag. Byte 0 goes to the base class as
 * the status, and only if the response is then valid is byte 1 converted by Convert.toBoolean.
 * Otherwise the flag stays false, and equals and hashCode see only that flag.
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
 * Flash LED on call activation status.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_FLASH_LED_ON_CALL)
public final class GetFlashLedOnCallResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new flash LED on call activation response.
     *
     * @param bytes the bytes
     */
    public GetFlashLedOnCallResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_FLASH_LED_ON_CALL,
                SerialResponse.get(bytes[0]));
        // A one-byte array is enough when the status is not valid, but a valid status with no byte
        // 1 throws ArrayIndexOutOfBoundsException.
        if (isValid()) {
            active = Convert.toBoolean(bytes[1]);
        } else {
            active = false;
        }
    }

    /**
     * Is flash LED on call enabled.
     *
     * @return true if enabled.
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
        // Also rejects null and other response types before the cast; since the class is final,
        // instanceof here matches this exact type.
        if (!(obj instanceof GetFlashLedOnCallResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetFlashLedOnCallResponse that = (GetFlashLedOnCallResponse) obj;
        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }
}
