/*
 * Reply to the LOGO_SET serial-port command; the constructor converts the first payload byte into
 * a status through SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.LOGO_SET)
public final class SetLogoResponse extends AbstractResponseMessage {

  public SetLogoResponse(byte[] data) {
    // Any bytes after data[0] are ignored.
    super(Task.SERIAL_PORT, SerialTaskCommand.LOGO_SET,
        SerialResponse.get(data[0]));
  }

}
