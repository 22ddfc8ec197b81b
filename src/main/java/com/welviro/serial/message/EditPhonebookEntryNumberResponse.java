/*
 * Decodes the status-only reply to an edit-phonebook-number request.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NUMBER)
public final class EditPhonebookEntryNumberResponse
    extends AbstractResponseMessage
{


    public EditPhonebookEntryNumberResponse(byte[] data)
    {
        // data[0] is the status; the array must not be empty.
        super(Task.SERIAL_PORT, SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NUMBER, SerialResponse.get(data[0]));
    }
}
