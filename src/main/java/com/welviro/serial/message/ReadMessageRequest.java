/*
 * Builds a request to read one stored message, chosen by box and index, with a request type of the
 * kind ReadMessageResponse branches on. The payload order is box, index, type, which differs from
 * the constructor's argument order. Equality and hashing use only the index and the box, leaving
 * the request type out.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.MessageBox;
import com.welviro.serial.message.enumeration.MessageReadRequestType;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class ReadMessageRequest extends AbstractRequestMessage {

  private final MessageReadRequestType messageReadRequestType;
  private final MessageBox messageBox;
  private final byte messageIndex;

  public ReadMessageRequest(
      final MessageReadRequestType messageReadRequestType,
      final MessageBox messageBox,
      final int messageIndex
  ) {
    super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_READ);
    this.messageReadRequestType = messageReadRequestType;
    this.messageBox = messageBox;
    // The int is narrowed to its low eight bits, so 5 stays 5, 200 becomes -56 and 300 becomes 44;
    // callers should keep the index within one byte.
    this.messageIndex = (byte) messageIndex;
  }

  @Override
  public final List<Byte> getDataArray() {
    // The getter returns the already narrowed byte, so the value sent matches getMessageIndex
    // exactly.
    return getDataArrayBuilder()
        .add(getMessageBox().getValue())
        .add(getMessageIndex())
        .add(getMessageReadRequestType().getValue())
        .build();
  }

  public final MessageReadRequestType getMessageReadRequestType() {
    return messageReadRequestType;
  }

  public final byte getMessageIndex() {
    return messageIndex;
  }

  public final MessageBox getMessageBox() {
    return messageBox;
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("requestType", getMessageReadRequestType())
        .add("messageBox", getMessageBox())
        .toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ReadMessageRequest)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final ReadMessageRequest that = (ReadMessageRequest) obj;
    return Objects.equals(getMessageIndex(), that.getMessageIndex())
        && Objects.equals(getMessageBox(), that.getMessageBox());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getMessageIndex(), getMessageBox());
  }

}
