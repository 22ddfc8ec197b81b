package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set flash led on call
 */
public final class SetFlashLedOnCallRequest extends AbstractRequestMessage {

    /**
     * LED mode
     * <p>
     * When the LED flashing on call is active, the handset will flash if a call is present.
     * <p>
     * true = on, false = off
     */
    private final boolean active;

    /**
     * Constructor
     *
     * @param active LED mode
     */
    public SetFlashLedOnCallRequest(boolean active) {
        // This is the same command that SetFlashLedOnCallResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_FLASH_LED_ON_CALL);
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

        // The payload is a single byte converted from the flag. Because the field is a primitive,
        // building the payload cannot fail on null.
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

        if ( !(obj instanceof SetFlashLedOnCallRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetFlashLedOnCallRequest that = (SetFlashLedOnCallRequest)obj;

        return Objects.equals(isActive(), that.isActive());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // Only the flag is hashed, the same field that equals compares, so equal requests hash
        // alike.
        return Objects.hash(isActive());
    }
}
