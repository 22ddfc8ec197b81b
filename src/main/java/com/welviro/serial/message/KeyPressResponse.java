/*
 * Wraps the reply to a key-press request; only the status in the first byte is decoded, so data
 * must hold at least one byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.KEY_PRESS)
public final class KeyPressResponse extends AbstractResponseMessage {

  public KeyPressResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.KEY_PRESS, SerialResponse.get(data[0]));
  }

}
