/*
 * Wraps the reply to a key-stream request; only the status in the first byte is decoded, so data
 * must hold at least one byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.KEY_STREAM)
public final class KeyStreamResponse extends AbstractResponseMessage {

  public KeyStreamResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.KEY_STREAM, SerialResponse.get(data[0]));
  }

}
