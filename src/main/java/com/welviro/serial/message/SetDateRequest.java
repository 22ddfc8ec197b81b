package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

/**
 * Request to set date
 */
public final class SetDateRequest extends AbstractRequestMessage {

    /**
     * Date
     * <p>
     * Sets the device clock to the given date
     */
    private final LocalDate date;

    /**
     * Constructor
     *
     * @param date Date
     */
    public SetDateRequest(LocalDate date) {
        // This is the same command that SetDateResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DATE);
        this.date = date;
    }

    /**
     * Gets the date.
     *
     * @return The date
     * @see #date
     */
    public final LocalDate getDate() {
        return date;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // Three bytes are sent in the order day, month, year, with the year as an offset from
        // 2000. For example, 15 March 2024 gives 15, 3, 24. A null date fails here with
        // NullPointerException, not in the constructor.
        return getDataArrayBuilder().add(Convert.toByte(getDate().getDayOfMonth()))
                .add(Convert.toByte(getDate().getMonthValue()))
                .add(Convert.toByte(getDate().getYear() - 2000))
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("date", getDate())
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

        if ( !(obj instanceof SetDateRequest) ) {
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetDateRequest that = (SetDateRequest)obj;

        // LocalDate equality compares the calendar date, so two requests for the same day are
        // equal.
        return Objects.equals(getDate(), that.getDate());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        return Objects.hash(getDate());
    }
}
