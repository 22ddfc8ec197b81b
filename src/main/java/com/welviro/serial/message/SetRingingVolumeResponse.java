/*
 * Reply to SET_RINGING_VOL over the serial-port task; the constructor keeps the status decoded
 * from the first payload byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_RINGING_VOL)
public final class SetRingingVolumeResponse extends AbstractResponseMessage {

  public SetRingingVolumeResponse(byte[] data) {
    // Later bytes are ignored, and an empty array throws ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_RINGING_VOL, SerialResponse.get(data[0]));
  }
  
}
