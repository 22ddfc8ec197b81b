/*
 * Decodes the reply to the get-speed-dial command into a name and a number. After the status at
 * data[0], the constructor looks for a zero byte that splits the payload. The bytes before it form
 * the name, and the bytes after it, up to but not including the last byte, form the number; both
 * are decoded with the ParsingSettings charset. A rejected reply, or one where no split is found,
 * leaves both strings empty.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.ByteUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.Arrays;
import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SPEEDDIAL}.
 *
 * <p>
 * Gets the speed dial number from one of 10 accessible speed dial entries.
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_SPEEDDIAL)
public final class GetSpeedDialNumberResponse extends AbstractResponseMessage
{
    private final String speedDialNumber;
    private final String speedDialName;
    /*******************************************************************************************************************/

    /**
     * Create a new message with the provided message data.
     * @param data The message to parse and create an object for.
     */
    public GetSpeedDialNumberResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SPEEDDIAL, SerialResponse.get(data[0]));

        if (this.isValid())
        {
            // Searches for the byte 0 starting at index 1, with data.length - 1 as the bound, so
            // the status byte is never taken as the separator.
            int index = ByteUtils.indexOf(data, (byte)0, 1, data.length- 1);
            // Only a positive index counts as a split point; any other result falls into the
            // empty-string branch.
            if (index > 0)
            {
                // The name is bytes 1 to index - 1, so a zero right at index 1 gives an empty
                // name. For data {status, 'A', 'B', 0, '5', '6', 0}, index is 3 and the name is
                // "AB".
                byte[] subArray = Arrays.copyOfRange(data, 1, index);
                this.speedDialName = new String(subArray, ParsingSettings.getCharset());
                // The number runs from just after the separator up to, but not including, the
                // final byte; in the example that is bytes 4 and 5, "56".
                subArray = Arrays.copyOfRange(data, index + 1, data.length - 1);
                this.speedDialNumber = new String(subArray, ParsingSettings.getCharset());
            }
            else
            {
                this.speedDialName = "";
                this.speedDialNumber = "";
            }
        }
        else
        {
            this.speedDialName = "";
            this.speedDialNumber = "";
        }
    }
    /*******************************************************************************************************************/

    public final String getSpeedDialNumber()
    {
        return this.speedDialNumber;
    }
    /*******************************************************************************************************************/

    public String getSpeedDialName()
    {
        return speedDialName;
    }
    /*******************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("name", this.getSpeedDialName())
            .add("number", this.getSpeedDialNumber())
            .toString();
    }
    /*******************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetSpeedDialNumberResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetSpeedDialNumberResponse that = (GetSpeedDialNumberResponse)obj;

        // Compares the name and the number only; the status plays no part in equality.
        return Objects.equals(this.getSpeedDialName(), that.getSpeedDialName()) &&
            Objects.equals(this.getSpeedDialNumber(), that.getSpeedDialNumber());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getSpeedDialName(), this.getSpeedDialNumber());
    }
    /*******************************************************************************************************************
     * end class GetSpeedDialNumberResponse
     ******************************************************************************************************************/
}
// end class GetSpeedDialNumberResponse
