/*
 * Decodes the reply to MESSAGE_NO_OF_MSGS into the current and maximum message counts. The
 * superclass receives the status from the first byte. When isValid() then holds, the next two
 * bytes become the counts; otherwise both are set to -1. Equality and hashing use the two counts
 * only, not the status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_NO_OF_MSGS)
public class GetNumberOfMessagesResponse extends AbstractResponseMessage {

    private final int maxNumberOfMessages;
    private final int numberOfMessages;

    public GetNumberOfMessagesResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_NO_OF_MSGS, SerialResponse.get(data[0]));

        // Each byte widens to int with its sign, so counts up to 127 come through as sent, while a
        // byte of 0x80 or above turns negative: 0xC8 becomes -56. A valid reply needs at least
        // three bytes.
        if (isValid()) {
            this.numberOfMessages = data[1];
            this.maxNumberOfMessages = data[2];
        } else {
            this.numberOfMessages = -1;
            this.maxNumberOfMessages = -1;
        }
    }

    public final int getMaxNumberOfMessages() {
        return maxNumberOfMessages;
    }

    public final int getNumberOfMessages() {
        return numberOfMessages;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("maxNumberOfMessages", getMaxNumberOfMessages())
                .add("numberOfMessages", getNumberOfMessages())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetNumberOfMessagesResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetNumberOfMessagesResponse that = (GetNumberOfMessagesResponse) obj;

        return Objects.equals(getMaxNumberOfMessages(), that.getMaxNumberOfMessages())
                && Objects.equals(getNumberOfMessages(), that.getNumberOfMessages());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMaxNumberOfMessages(), getNumberOfMessages());
    }
}
