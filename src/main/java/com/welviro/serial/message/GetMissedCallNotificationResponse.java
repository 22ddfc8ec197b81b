/*
 * Decodes the missed-call notification state. Byte 0 is the status, and on a valid reply byte 1
 * becomes a boolean through Convert.toBoolean. An invalid reply reports inactive, so false from
 * isActive can mean either the setting is off or the reply failed; isValid tells the two apart.
 * Equality and hashing use only the flag.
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
 * Get missed call notification state  (ACK,<status>)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_MISSED_CALLS_STATE)
public final class GetMissedCallNotificationResponse extends AbstractResponseMessage {

    private final boolean active;

    public GetMissedCallNotificationResponse(final byte[] data) {
        // data[0] is read unconditionally, so an empty array throws.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MISSED_CALLS_STATE, SerialResponse.get(data[0]));
        if (isValid()) {
            // A valid reply needs at least two bytes.
            active = Convert.toBoolean(data[1]);
        } else {
            active = false;
        }
    }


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
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetMissedCallNotificationResponse)) return false;
        if (this == obj) return true;
        final GetMissedCallNotificationResponse that = (GetMissedCallNotificationResponse) obj;
        // Objects.equals boxes both booleans, so this is plain value equality.
        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }
}
