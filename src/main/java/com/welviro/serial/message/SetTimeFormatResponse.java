/*
 * Reply to SET_TIMEFORMAT that reads its SerialResponse status from the first data byte only; a
 * null array gives NullPointerException and an empty one gives ArrayIndexOutOfBoundsException.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_TIMEFORMAT)
public final class SetTimeFormatResponse extends AbstractResponseMessage {

    public SetTimeFormatResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_TIMEFORMAT, SerialResponse.get(data[0]));
    }
}
