/*
 * Request for the SET_TIME command holding a LocalTime. getDataArray sends hour, minute and second
 * as three bytes, while equals and hashCode use the whole LocalTime value.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

public final class SetTimeRequest extends AbstractRequestMessage {

    private final LocalTime time;

    public SetTimeRequest(LocalTime time) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_TIME);
        this.time = time;
    }

    public final LocalTime getTime() {
        return time;
    }

    @Override
    public final List<Byte> getDataArray() {
        // LocalTime keeps the hour in 0..23 and the minute and second in 0..59, so each value fits
        // one byte, and nanoseconds are not sent. For example, 13:05:09.5 becomes toByte(13),
        // toByte(5), toByte(9).
        return getDataArrayBuilder()
                .add(Convert.toByte(getTime().getHour()))
                .add(Convert.toByte(getTime().getMinute()))
                .add(Convert.toByte(getTime().getSecond()))
                .build();
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("time", time)
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SetTimeRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetTimeRequest that = (SetTimeRequest)obj;

        // Compares full LocalTime values, so two times that differ only below the second are
        // unequal even though their payloads match.
        return Objects.equals(getTime(), that.getTime());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTime());
    }
}
