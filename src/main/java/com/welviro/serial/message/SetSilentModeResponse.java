/*
 * Reply to SET_SILENT_MODE whose status is decoded from the first received byte by
 * SerialResponse.get; later bytes are ignored, and an empty array throws
 * ArrayIndexOutOfBoundsException.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_SILENT_MODE)
public final class SetSilentModeResponse extends AbstractResponseMessage {

    public SetSilentModeResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_SILENT_MODE, SerialResponse.get(data[0]));
    }
}
