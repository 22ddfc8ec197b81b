package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_UC_PHONEBOOK_MODE}.
 *
 * <p>
 * Get the phonebook-mode config setting.
 *
 */
public final class GetUCPhonebookModeRequest extends AbstractRequestMessage
{
    public GetUCPhonebookModeRequest()
    {
        // The request carries only task and command, with no payload.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_UC_PHONEBOOK_MODE);
    }
}

// end class GetUCPhonebookModeRequest
