/*
 * Turns the reply to GET_DECT_SECURITY_MONITORING into a single flag, read from byte 1 only when
 * the status in byte 0 leaves the response valid, and false otherwise. Equality and hashing use
 * that flag alone, so the status itself plays no part in comparisons.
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
 * DECT security monitoring status.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_DECT_SECURITY_MONITORING)
public final class GetDECTSecurityMonitoringResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new DECT security monitoring response.
     *
     * @param bytes the bytes
     */
    public GetDECTSecurityMonitoringResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DECT_SECURITY_MONITORING,
                SerialResponse.get(bytes[0]));
        // A valid reply must hold at least two bytes, or reading bytes[1] throws
        // ArrayIndexOutOfBoundsException.
        if (isValid()) {
            active = Convert.toBoolean(bytes[1]);
        } else {
            active = false;
        }
    }

    /**
     * Is security monitoring active.
     *
     * @return true if security monitoring is active.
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
        // instanceof is false for null, so this test also returns false on null before any cast;
        // the identity check after it is only a shortcut.
        if (!(obj instanceof GetDECTSecurityMonitoringResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetDECTSecurityMonitoringResponse that = (GetDECTSecurityMonitoringResponse) obj;
        // Because only the flag is compared, a rejected reply (forced to false) equals a valid one
        // reporting inactive.
        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }

}
