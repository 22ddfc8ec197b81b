/*
 * Reply to SET_NOISY_ENVIRONMENT over the serial-port task, keeping the status that
 * SerialResponse.get derives from the first payload byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_NOISY_ENVIRONMENT)
public final class SetNoisyEnvironmentResponse extends AbstractResponseMessage {

  public SetNoisyEnvironmentResponse(byte[] data) {
    // Later bytes are ignored; an empty array throws ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_NOISY_ENVIRONMENT, SerialResponse.get(data[0]));
  }
  
}
