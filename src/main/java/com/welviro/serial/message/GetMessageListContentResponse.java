/*
 * Decodes the message-list-content reply. Byte 0 is the status, and on a valid reply byte 1 maps
 * through MessageListContent.get; otherwise MessageListContent.UNKNOWN is kept. This class defines
 * no equals or hashCode of its own.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.MessageListContent;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Current content of the message list (ACK, content)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_MESSAGE_LIST_CONTENT)
public class GetMessageListContentResponse extends AbstractResponseMessage {
    private final MessageListContent messageListContent;

    public GetMessageListContentResponse(final byte[] data) {
        // data[0] is read unconditionally, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MESSAGE_LIST_CONTENT, SerialResponse.get(data[0]));
        if (isValid()) {
            // A valid reply needs at least two bytes.
            this.messageListContent = MessageListContent.get(data[1]);
        } else {
            this.messageListContent = MessageListContent.UNKNOWN;
        }
    }

    public MessageListContent getMessageListContent() {
        return messageListContent;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("messageListContent", getMessageListContent())
                .toString();
    }
}
