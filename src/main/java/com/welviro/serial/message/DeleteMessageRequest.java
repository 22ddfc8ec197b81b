/*
 * Builds a request asking the serial-port task to delete one stored message, identified by a
 * message box and an index within it. The constructor fixes both values. getDataArray turns them
 * into the outgoing payload, and getContentToString gives a readable form. equals and hashCode use
 * the same two fields, so requests with equal values can be treated as duplicates.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.MessageBox;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * This request message is used to delete a message.
 *
 */
public final class DeleteMessageRequest
    extends AbstractRequestMessage
{

    private final MessageBox messageBox;

    private final byte messageIndex;

    public DeleteMessageRequest(MessageBox messageBox, int messageIndex)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_MSG);

        Preconditions.checkNotNull(messageBox, "messageBox is null");

        this.messageBox = messageBox;
        // The cast keeps only the low 8 bits and there is no range check, so 300 becomes 44 and
        // 200 becomes -56.
        this.messageIndex = (byte) messageIndex;
    }

    public final MessageBox getMessageBox()
    {
        return messageBox;
    }

    public final byte getMessageIndex()
    {
        return messageIndex;
    }

    @Override
    public final List<Byte> getDataArray()
    {
        // Payload order matters: the box's own byte value comes first, then the index byte, both
        // appended to the builder from getDataArrayBuilder.
        return getDataArrayBuilder()
            .add(getMessageBox().getValue())
            .add(getMessageIndex())
            .build();
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("messageBox", getMessageBox().getName())
            .add("messageIndex", getMessageIndex())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // The instanceof test also rejects null, so a null argument returns false before any cast.
        if (!(obj instanceof DeleteMessageRequest))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final DeleteMessageRequest that = (DeleteMessageRequest) obj;
        // Objects.equals boxes the byte index, which makes this a plain value comparison.
        return Objects.equals(this.getMessageBox(), that.getMessageBox())
               && Objects.equals(this.getMessageIndex(), that.getMessageIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getMessageBox(), getMessageIndex());
    }
}
