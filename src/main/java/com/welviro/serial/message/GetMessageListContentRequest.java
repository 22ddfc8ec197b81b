package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Asks the current content of the message list
 */
public class GetMessageListContentRequest extends AbstractRequestMessage {
    /**
     * No payload; the reply carries one content byte.
     */
    public GetMessageListContentRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MESSAGE_LIST_CONTENT);
    }
}
