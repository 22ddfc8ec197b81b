package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response to set gain level request
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_USER_EAR_MIC_OFFSET)
public final class SetEarAndMicGainResponse extends AbstractResponseMessage {

    /**
     * Constructor
     *
     * @param data Data received from the phone
     */
    public SetEarAndMicGainResponse(byte[] data) {
        // The status comes from the first byte only. An empty array throws
        // ArrayIndexOutOfBoundsException before the superclass constructor runs.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_USER_EAR_MIC_OFFSET, SerialResponse.get(data[0]));
    }
}
