/*
 * Decodes the reply to a delete-message request, where the reply carries only a status byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_DELETE_MSG)
public final class DeleteMessageResponse
    extends AbstractResponseMessage
{

    public DeleteMessageResponse(byte[] data)
    {
        // The status is read from data[0]; an empty array throws ArrayIndexOutOfBoundsException.
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_MSG, SerialResponse.get(data[0]));
    }

}
