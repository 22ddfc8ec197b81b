/*
 * Decodes the reply to an auto-key-lock read into a single flag. Byte 0 is converted to the
 * response status for the base class, and byte 1 is passed to Convert.toBoolean only when the
 * inherited isValid() accepts that status; any other status leaves the flag false. That flag alone
 * drives the string form, equality and hashing.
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
 * The get auto key lock setting response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_AUTO_KEY_LOCK)
public final class GetAutoKeyLockSettingResponse extends AbstractResponseMessage {

    private final boolean autoKeyLockActive;

    /**
     * Instantiates a new get auto key lock setting response.
     *
     * @param data the data
     */
    public GetAutoKeyLockSettingResponse(byte[] data) {
        // The status byte is read as an argument to super, before any check, so an empty array
        // throws; a valid reply must also carry data[1].
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_KEY_LOCK, SerialResponse.get(data[0]));

        if (isValid()) {
            autoKeyLockActive = Convert.toBoolean(data[1]);
        } else {
            autoKeyLockActive = false;
        }
    }

    /**
     * Gets the auto key lock active.
     *
     * @return true is active, else false
     */
    public final boolean isAutoKeyLockActive() {
        return autoKeyLockActive;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("autoKeyLockActive", isAutoKeyLockActive())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetAutoKeyLockSettingResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetAutoKeyLockSettingResponse that = (GetAutoKeyLockSettingResponse) obj;

        // A false flag from an invalid reply and a false flag from a valid one compare equal.
        return Objects.equals(isAutoKeyLockActive(), that.isAutoKeyLockActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isAutoKeyLockActive());
    }
}
