/*
 * Shared placeholder message with command NONE and empty content; the private constructor keeps
 * INSTANCE as the only object.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class NullMessage extends AbstractMessage {

  public static final NullMessage INSTANCE = new NullMessage();

  private NullMessage() {
    super(Task.SERIAL_PORT, SerialTaskCommand.NONE);
  }

  @Override
  public final String getContentToString() {
    return "";
  }

}
