/*
 * Reply to SET_TIME whose status is SerialResponse.get of data[0]; any bytes after the first are
 * not read.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_TIME)
public final class SetTimeResponse extends AbstractResponseMessage {

    public SetTimeResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_TIME, SerialResponse.get(data[0]));
    }
}
