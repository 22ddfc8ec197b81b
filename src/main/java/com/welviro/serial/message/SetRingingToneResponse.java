/*
 * Reply to SET_RINGING_TONE over the serial-port task, holding the status that SerialResponse.get
 * reads from the first payload byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_RINGING_TONE)
public final class SetRingingToneResponse extends AbstractResponseMessage {

  public SetRingingToneResponse(byte[] data) {
    // Only data[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_RINGING_TONE, SerialResponse.get(data[0]));
  }

}
