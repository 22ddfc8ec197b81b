/*
 * Reply to SET_OUT_OF_RANGE over the serial-port task; the constructor turns data[0] into a status
 * through SerialResponse.get and ignores any later bytes.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_OUT_OF_RANGE)
public final class SetOutOfRangeResponse extends AbstractResponseMessage {

  public SetOutOfRangeResponse(byte[] data) {
    // An empty array fails with ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_OUT_OF_RANGE, SerialResponse.get(data[0]));
  }
  
}
