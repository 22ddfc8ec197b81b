package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set DECT security monitoring
 */
public class SetDECTSecurityMonitoringRequest extends AbstractRequestMessage {

    /**
     * Is DECT security monitoring active
     * <p>
     * true = 1, false = 0
     * <p>
     * Toggle it to enable | disable security monitoring.
     */
    private final boolean active;

    /**
     * Constructor
     *
     * @param active Is DECT security monitoring active
     */
    public SetDECTSecurityMonitoringRequest(boolean active) {
        // The command passed here is the same one SetDECTSecurityMonitoringResponse is annotated
        // with, so request and reply name one command.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DECT_SECURITY_MONITORING);
        this.active = active;
    }

    /**
     * Gets the active.
     *
     * @return The active.
     * @see #active
     */
    public final boolean isActive() {

        return active;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Byte> getDataArray() {

        // The payload is a single byte converted from the flag, with true sent as 1 and false as
        // 0.
        return getDataArrayBuilder().add(Convert.toByte(isActive()))
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        //
        // If an arbitrary object is passed in as an argument when an object's equals method is
        // invoked, it should return false.
        //

        if ( !(obj instanceof SetDECTSecurityMonitoringRequest) ) {
            // A null argument also returns false here, because instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetDECTSecurityMonitoringRequest that = (SetDECTSecurityMonitoringRequest)obj;

        return Objects.equals(isActive(), that.isActive());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // Only the flag is hashed, the same field equals compares, so equal requests always hash
        // alike.
        return Objects.hash(isActive());
    }
}
