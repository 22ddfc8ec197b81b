/*
 * Represents the handset-ready notice, which has nothing to decode: the byte array is ignored and
 * the status is fixed at ACK, so every instance reports the same content.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.HANDSET_READY)
public final class HandsetReadyResponse extends AbstractResponseMessage {

  public HandsetReadyResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.HANDSET_READY, SerialResponse.ACK);
  }

  @Override
  public final String getContentToString() {
    return "Handset Ready!";
  }

}
