/*
 * Reads the reply to the get-time-format command. data[0] goes to the base class as the status,
 * and on a valid reply data[1] is mapped to a TimeFormat through TimeFormat.get. A rejected reply
 * stores TimeFormat.NONE instead, so getTimeFormat never returns a value the constructor left
 * unset. Equality and hashing depend on the format alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TimeFormat;

import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_TIMEFORMAT}.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_TIMEFORMAT)
public final class GetTimeFormatResponse extends AbstractResponseMessage
{
    /**
     * Set once in the constructor; NONE marks a rejected reply.
     */
    private final TimeFormat timeFormat;
    /*******************************************************************************************************************/

    /**
     * Create the message with the given array of bytes.
     * @param data
     *            The array of bytes to parse as this object.
     */
    public GetTimeFormatResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_TIMEFORMAT, SerialResponse.get(data[0]));

        if (this.isValid())
        {
            // A valid reply must carry at least two bytes. How a byte value with no matching
            // format is mapped is left to TimeFormat.get.
            this.timeFormat = TimeFormat.get(data[1]);
        }
        else
        {
            this.timeFormat = TimeFormat.NONE;
        }
    }

    /*******************************************************************************************************************/

    public final TimeFormat getTimeFormat()
    {
        return this.timeFormat;
    }

    /*******************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("timeFormat", this.getTimeFormat())
            .toString();
    }

    /*******************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetTimeFormatResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetTimeFormatResponse that = (GetTimeFormatResponse)obj;

        // Two responses are equal when their formats match, whatever their status.
        return Objects.equals(this.getTimeFormat(), that.getTimeFormat());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getTimeFormat());
    }
    /*******************************************************************************************************************
     * end class GetTimeFormatResponse
     ******************************************************************************************************************/
}
// end class GetTimeFormatResponse
