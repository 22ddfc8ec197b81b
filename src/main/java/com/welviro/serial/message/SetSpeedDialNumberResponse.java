/*
 * Reply to SET_SPEEDDIAL; the constructor turns only data[0] into a SerialResponse status, so the
 * array must hold at least one byte or ArrayIndexOutOfBoundsException is thrown.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_SPEEDDIAL)
public final class SetSpeedDialNumberResponse extends AbstractResponseMessage {

    public SetSpeedDialNumberResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_SPEEDDIAL, SerialResponse.get(data[0]));
    }
}
