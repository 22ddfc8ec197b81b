/*
 * Represents the PHONEBOOK_ENTRIES request to the serial port task; it adds no fields or payload
 * of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetPhonebookEntriesRequest extends AbstractRequestMessage {

    public GetPhonebookEntriesRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.PHONEBOOK_ENTRIES);
    }
}
