/*
 * Reply to SET_MISSED_CALLS_STATE over the serial-port task; the constructor decodes only the
 * first payload byte into a status with SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_MISSED_CALLS_STATE)
public final class SetMissedCallNotificationResponse
    extends AbstractResponseMessage {

  public SetMissedCallNotificationResponse(byte[] data) {
    // An empty data array throws ArrayIndexOutOfBoundsException.
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_MISSED_CALLS_STATE,
        SerialResponse.get(data[0]));
  }
  
}
