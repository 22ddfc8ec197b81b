/*
 * Builds the MESSAGE_NO_OF_MSGS request that asks the serial port task how many messages a given
 * box holds. The chosen MessageBox is the only field. It is appended as one byte after whatever
 * getDataArrayBuilder() starts the payload with, and it is the sole input to the content string,
 * equality and hashing.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.MessageBox;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class GetNumberOfMessagesRequest extends AbstractRequestMessage {

    private final MessageBox messageBox;

    public GetNumberOfMessagesRequest(final MessageBox messageBox) {
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_NO_OF_MSGS);
        this.messageBox = messageBox;
    }

    public final MessageBox getMessageBox() {
        return messageBox;
    }

    @Override
    public final List<Byte> getDataArray() {
        return getDataArrayBuilder()
                .add(getMessageBox().getValue())
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("messageBox", getMessageBox())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetNumberOfMessagesRequest)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetNumberOfMessagesRequest that = (GetNumberOfMessagesRequest) obj;

        return Objects.equals(getMessageBox(), that.getMessageBox());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMessageBox());
    }
}
