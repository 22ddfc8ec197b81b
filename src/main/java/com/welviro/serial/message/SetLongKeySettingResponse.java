/*
 * Reply to SETTINGS_SET_LONGKEYS over the serial-port task; only the first payload byte is
 * decoded, into a status through SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SETTINGS_SET_LONGKEYS)
public final class SetLongKeySettingResponse extends AbstractResponseMessage {

  public SetLongKeySettingResponse(byte[] data) {
    // An empty data array throws ArrayIndexOutOfBoundsException here.
    super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_SET_LONGKEYS, SerialResponse.get(data[0]));
  }

}
