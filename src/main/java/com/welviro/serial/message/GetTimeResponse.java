/*
 * Turns the reply to the get-time command into a LocalTime. After the status byte at data[0], the
 * next three bytes of a valid reply are the hour, minute and second. A rejected reply gets
 * LocalTime.MIN instead. The time is the only value compared by equals and hashed by hashCode, and
 * getContentToString prints it in ISO form.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_TIME}.
 *
 * <p>
 * Retrieves the time from the device.
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_TIME)
public final class GetTimeResponse extends AbstractResponseMessage
{
    private final LocalTime time;
    /*******************************************************************************************************************/

    /**
     * Create the message using the specified message and data.
     * @param data The array of bytes to parse as this object.
     */
    public GetTimeResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_TIME, SerialResponse.get(data[0]));

        if (this.isValid())
        {
            // Bytes 1 to 3 are hour, minute and second, so {status, 13, 5, 9} gives 13:05:09.
            // LocalTime.of throws DateTimeException for a negative byte, an hour above 23, or a
            // minute or second above 59.
            this.time = LocalTime.of(data[1], data[2], data[3]);
        }
        else
        {
            // MIN is 00:00, so a rejected reply reads as midnight.
            this.time = LocalTime.MIN;
        }
    }
    /*******************************************************************************************************************/

    public final LocalTime getTime()
    {
        return this.time;
    }
    /*******************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        // ISO_TIME prints the example above as 13:05:09 and MIN as 00:00:00.
        return MoreObjects.toStringHelper("")
            .add("time", this.getTime().format(DateTimeFormatter.ISO_TIME))
            .toString();
    }
    /*******************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetTimeResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetTimeResponse that = (GetTimeResponse)obj;

        // LocalTime compares by value, so replies with the same hour, minute and second are equal
        // regardless of status.
        return Objects.equals(this.getTime(), that.getTime());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getTime());
    }
    /*******************************************************************************************************************
     * end class GetTimeResponse
     ******************************************************************************************************************/
}
// end class GetTimeResponse
