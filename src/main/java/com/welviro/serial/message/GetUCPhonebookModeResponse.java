/*
 * Reads the reply to the get-UC-phonebook-mode command into a single UCPhonebookMode. The
 * constructor hands data[0] to the base class as the status. When that makes the reply valid, it
 * maps data[1] through UCPhonebookMode.get; otherwise it stores UNKNOWN. getContentToString,
 * equals and hashCode all work from that one value.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.UCPhonebookMode;

import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_UC_PHONEBOOK_MODE}.
 *
 * <p>
 * Returns the phonebook-mode config setting.
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_UC_PHONEBOOK_MODE)
public final class GetUCPhonebookModeResponse extends AbstractResponseMessage
{
    /**
     * Never left unset: it holds either the mapped byte or UNKNOWN.
     */
    private final UCPhonebookMode ucPhonebookMode;

    public GetUCPhonebookModeResponse(byte[] data)
    {
        // An empty array throws ArrayIndexOutOfBoundsException here, before the validity check.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_UC_PHONEBOOK_MODE, SerialResponse.get(data[0]));

        if (isValid())
        {
            // A valid reply needs at least two bytes, and the second one alone picks the mode.
            this.ucPhonebookMode = UCPhonebookMode.get(data[1]);
        }
        else
        {
            this.ucPhonebookMode = UCPhonebookMode.UNKNOWN;
        }
    }
    /*****************************************************************************************************************/

    public final UCPhonebookMode getUcPhonebookMode()
    {
        return this.ucPhonebookMode;
    }

    /*****************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        // This label contains spaces, unlike the camel-case labels in the other responses.
        return MoreObjects.toStringHelper("")
            .add("UC Phonebook Mode", this.getUcPhonebookMode())
            .toString();
    }
    /*****************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetUCPhonebookModeResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetUCPhonebookModeResponse that = (GetUCPhonebookModeResponse)obj;

        // Enum constants are singletons, so Objects.equals here amounts to an identity comparison;
        // the status plays no part.
        return Objects.equals(this.getUcPhonebookMode(), that.getUcPhonebookMode());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getUcPhonebookMode());
    }
    /*******************************************************************************************************************
     * end class GetUCPhonebookModeResponse
     ******************************************************************************************************************/
}
// end class GetUCPhonebookModeResponse
