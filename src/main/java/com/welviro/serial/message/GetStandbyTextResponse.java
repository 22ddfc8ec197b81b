/*
 * Wraps the device's standby-screen text from the GET_STANDBY_TEXT test command. The constructor
 * always reports ACK to the base class instead of reading a status byte. When at least two bytes
 * arrived, it builds the text with StringUtils.trimNullBytesAndTypeByte over the whole array.
 * equals and hashCode use the text alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.StringUtils;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.Objects;

/**
 * Task: Serial;
 * Command: {@link SerialTaskTestCommand#GET_STANDBY_TEXT}.
 *
 * <p>
 * Retrieves the text that is shown on the screen standby.
 *
 */
@DontAutoRegister
public final class GetStandbyTextResponse extends AbstractResponseMessage
{
    private final String standbyText;
    /*******************************************************************************************************************/

    /**
     * Create a new message with the provided message data.
     *
     * @param data The message to parse and create an object for.
     */
    public GetStandbyTextResponse(byte[] data)
    {
        // The status is fixed at ACK, so the value passed up never depends on the bytes received.
        // A short array still yields a message with empty text.
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_STANDBY_TEXT, SerialResponse.ACK);

        // Arrays of 0 or 1 bytes give an empty string instead of being parsed.
        if (data.length >= 2)
        {
            this.standbyText = StringUtils.trimNullBytesAndTypeByte(data, ParsingSettings.getCharset());
        }
        else
        {
            this.standbyText = "";
        }
    }
    /*******************************************************************************************************************/

    public final String getStandbyText()
    {
        return this.standbyText;
    }
    /*******************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("standbyText", this.getStandbyText())
            .toString();
    }
    /*******************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetStandbyTextResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetStandbyTextResponse that = (GetStandbyTextResponse)obj;

        // Only the text counts: two replies with the same text are equal.
        return Objects.equals(this.getStandbyText(), that.getStandbyText());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getStandbyText());
    }
    /*******************************************************************************************************************
     * end class GetStandbyTextResponse
     ******************************************************************************************************************/
}
// end class GetStandbyTextResponse
