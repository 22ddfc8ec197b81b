/*
 * Maps the reply to GET_DATEFORMAT onto a DateFormat constant looked up from byte 1 once the
 * status in byte 0 marks the response valid; otherwise the format is DateFormat.NONE. Equals and
 * hashCode compare that constant only, matching getContentToString, which also shows just the
 * format.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.DateFormat;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Date format.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_DATEFORMAT)
public final class GetDateFormatResponse extends AbstractResponseMessage {

    private final DateFormat dateFormat;

    /**
     * Instantiates a new date format response.
     *
     * @param bytes the bytes
     */
    public GetDateFormatResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DATEFORMAT, SerialResponse.get(bytes[0]));
        if (isValid()) {
            // A valid reply needs a second byte; which constant a given byte yields is decided by
            // DateFormat.get.
            dateFormat = DateFormat.get(bytes[1]);
        } else {
            // With an invalid status the format is NONE, and equals then treats the reply like any
            // other response holding NONE.
            dateFormat = DateFormat.NONE;
        }
    }

    /**
     * Gets the date format.
     *
     * @return the date format
     */
    public final DateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
            .add("dateFormat", getDateFormat())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetDateFormatResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetDateFormatResponse that = (GetDateFormatResponse) obj;
        // Objects.equals tolerates a null format on either side, so even a lookup that yielded
        // null could not throw here.
        return Objects.equals(getDateFormat(), that.getDateFormat());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDateFormat());
    }
}
