/*
 * Decodes the status-only reply to a delete-read-messages request.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * This response message answers a request to delete the read messages.
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_DELETE_READ)
public final class DeleteReadMessagesResponse
    extends AbstractResponseMessage
{
    /**
     * Only data[0] is used, as the status.
     */
    public DeleteReadMessagesResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_READ, SerialResponse.get(data[0]));
    }

}
