package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set hearing aid compatible
 */
public final class SetHearingAidCompatibleRequest extends AbstractRequestMessage {
    /**
     * Activate hearing aid compatible mode
     * <p>
     * Enable | Disable hearing aid compatible mode
     */
    private final boolean active;

    /**
     * Constructor
     *
     * @param active Activate hearing aid compatible mode
     */
    public SetHearingAidCompatibleRequest(boolean active) {
        // This is the same command that SetHearingAidCompatibleResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_HAC);
        this.active = active;
    }

    /**
     * Gets the active.
     *
     * @return The active
     * @see #active
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // The payload is a single byte converted from the flag. A primitive field means this
        // cannot fail on a missing value.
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

        if ( !(obj instanceof SetHearingAidCompatibleRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetHearingAidCompatibleRequest that = (SetHearingAidCompatibleRequest)obj;

        return Objects.equals(isActive(), that.isActive());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // Only the flag is hashed, the same field equals compares, so equal requests hash alike.
        return Objects.hash(isActive());
    }
}
