/*
 * Reply to SHOW_MENU_ENTRY carrying only a status decoded from data[0] by SerialResponse.get; an
 * empty array throws ArrayIndexOutOfBoundsException, and trailing bytes are ignored.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SHOW_MENU_ENTRY)
public final class ShowMenuEntryResponse extends AbstractResponseMessage {

    public ShowMenuEntryResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SHOW_MENU_ENTRY, SerialResponse.get(data[0]));
    }
}
