package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * This request message is used to delete the read messages.
 *
 */
public final class DeleteReadMessagesRequest
    extends AbstractRequestMessage
{


    /**
     * There are no fields; the command alone identifies the request.
     */
    public DeleteReadMessagesRequest()
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_READ);
    }

}
