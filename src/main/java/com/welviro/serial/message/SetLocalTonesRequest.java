package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.LocalTone;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set local tone
 */
public final class SetLocalTonesRequest extends AbstractRequestMessage {

    /**
     * Local tone
     */
    private final LocalTone localTone;

    /**
     * Constructor
     *
     * @param localTone Local tone
     */
    public SetLocalTonesRequest(LocalTone localTone) {
        // The command is SET_INBAND_TONES, whose name differs from this class name. Search for
        // that constant to find code tied to this request.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_INBAND_TONES);
        this.localTone = localTone;
    }

    /**
     * Gets the localTone.
     *
     * @return The localTone
     * @see #localTone
     */
    public final LocalTone getLocalTone() {
        return localTone;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // The payload is one byte from the enum's value. A null tone is accepted by the
        // constructor but throws NullPointerException here.
        return getDataArrayBuilder().add(getLocalTone().getValue())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("localTone", getLocalTone())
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

        if ( !(obj instanceof SetLocalTonesRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetLocalTonesRequest that = (SetLocalTonesRequest)obj;

        return Objects.equals(getLocalTone(), that.getLocalTone());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // This hashes the same single field that equals compares.
        return Objects.hash(getLocalTone());
    }
}
