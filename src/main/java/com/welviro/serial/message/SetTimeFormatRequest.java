/*
 * Request for the SET_TIMEFORMAT command carrying one TimeFormat value. getDataArray sends that
 * value's single byte, and equality and hashing follow the stored format.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TimeFormat;

import java.util.List;
import java.util.Objects;

public final class SetTimeFormatRequest extends AbstractRequestMessage {

    private final TimeFormat timeFormat;

    public SetTimeFormatRequest(TimeFormat timeFormat) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_TIMEFORMAT);
        // There is no null check here: a null format is stored and only fails later, with
        // NullPointerException, when getDataArray calls getValue.
        this.timeFormat = timeFormat;
    }

    public final TimeFormat getTimeFormat() {
        return timeFormat;
    }

    @Override
    public final List<Byte> getDataArray() {
        // The payload is one byte, the value that the TimeFormat reports through getValue.
        return getDataArrayBuilder()
                .add(getTimeFormat().getValue())
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("timeFormat", getTimeFormat())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SetTimeFormatRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetTimeFormatRequest that = (SetTimeFormatRequest)obj;

        // Objects.equals also treats two null formats as equal.
        return Objects.equals(getTimeFormat(), that.getTimeFormat());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTimeFormat());
    }
}
