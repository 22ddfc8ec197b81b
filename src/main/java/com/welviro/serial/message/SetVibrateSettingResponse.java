/*
 * Reply to SET_VIBRATOR; the constructor maps data[0] to a SerialResponse, so it needs a non-null
 * array of at least one byte and ignores the rest.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_VIBRATOR)
public final class SetVibrateSettingResponse extends AbstractResponseMessage {

    public SetVibrateSettingResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_VIBRATOR, SerialResponse.get(data[0]));
    }
}
