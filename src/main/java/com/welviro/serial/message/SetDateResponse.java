package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response to change date request
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_DATE)
public final class SetDateResponse extends AbstractResponseMessage {

    /**
     * Constructor
     *
     * @param data Data received from the phone
     */
    public SetDateResponse(byte[] data) {
        // The status comes from the first byte only. An empty array throws
        // ArrayIndexOutOfBoundsException before the superclass constructor runs.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DATE, SerialResponse.get(data[0]));
    }
}
