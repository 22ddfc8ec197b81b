/*
 * Decodes the reply to GET_DATE into a LocalDate when the status in byte 0 marks the response
 * valid: byte 1 is the day, byte 2 the month and byte 3 the year counted from 2000. An invalid
 * status yields LocalDate.MAX instead. Equality and hashing rest on the date alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * Date.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_DATE)
public final class GetDateResponse extends AbstractResponseMessage {

    /**
     * Base added to byte 3 to form the full year.
     */
    private final int YEAR_SINCE_2000 = 2000;
    private final LocalDate date;

    /**
     * Instantiates a new date response.
     *
     * @param bytes the bytes
     */
    public GetDateResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DATE, SerialResponse.get(bytes[0]));
        if (isValid()) {
            // Example: bytes {status, 15, 6, 24} give LocalDate.of(2024, 6, 15). Bytes are signed,
            // so values above 127 turn negative, and LocalDate.of throws DateTimeException for any
            // out-of-range month or day, such as a zero day.
            date = LocalDate.of(YEAR_SINCE_2000 + (int) bytes[3], (int) bytes[2], (int) bytes[1]);
        } else {
            date = LocalDate.MAX;
        }
    }

    /**
     * Get date.
     *
     * @return the date
     */
    public final LocalDate getDate() {
        return date;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("date", getDate().format(DateTimeFormatter.ISO_DATE))
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetDateResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetDateResponse that = (GetDateResponse) obj;
        return Objects.equals(getDate(), that.getDate());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDate());
    }
}
