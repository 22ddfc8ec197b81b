package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.DateFormat;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to change date format
 */
public final class SetDateFormatRequest extends AbstractRequestMessage {

    /**
     * DateFormat
     * <p>
     * Change the Date format on the phone.
     */
    private final DateFormat dateFormat;

    /**
     * Constructor
     *
     * @param dateFormat Date format
     */
    public SetDateFormatRequest(DateFormat dateFormat) {
        // This is the same command that SetDateFormatResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DATEFORMAT);
        this.dateFormat = dateFormat;
    }

    /**
     * Gets the dateFormat.
     *
     * @return The dateFormat
     * @see #dateFormat
     */
    public final DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // The payload is one byte taken from the enum's value. A null date format is accepted by
        // the constructor but throws NullPointerException here.
        return getDataArrayBuilder().add(getDateFormat().getValue())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("dateFormat", getDateFormat())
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

        if ( !(obj instanceof SetDateFormatRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetDateFormatRequest that = (SetDateFormatRequest)obj;

        // Objects.equals lets two requests that both hold null compare equal without throwing.
        return Objects.equals(getDateFormat(), that.getDateFormat());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // This hashes the same single field that equals compares.
        return Objects.hash(getDateFormat());
    }
}
