package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response to change date format request
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_DATEFORMAT)
public final class SetDateFormatResponse extends AbstractResponseMessage {

    /**
     * Constructor
     *
     * @param data Data received from the phone
     */
    public SetDateFormatResponse(byte[] data) {
        // The status comes from the first byte only. An empty array throws
        // ArrayIndexOutOfBoundsException before the superclass constructor runs.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DATEFORMAT, SerialResponse.get(data[0]));
    }
}
