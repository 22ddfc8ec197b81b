/*
 * Reply to the SET_INBAND_TONES serial-port command, built from a raw payload whose first byte
 * carries the status.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_INBAND_TONES)
public final class SetLocalTonesResponse extends AbstractResponseMessage {

  public SetLocalTonesResponse(byte[] data) {
    // Only data[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_INBAND_TONES,
        SerialResponse.get(data[0]));
  }

}
