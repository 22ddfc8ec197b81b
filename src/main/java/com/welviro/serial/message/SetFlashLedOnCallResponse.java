package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response to set flash led on call request
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_FLASH_LED_ON_CALL)
public final class SetFlashLedOnCallResponse extends AbstractResponseMessage {

    /**
     * Constructor
     *
     * @param data Data received from the phone
     */
    public SetFlashLedOnCallResponse(byte[] data) {
        // The status comes from the first byte only. An empty array throws
        // ArrayIndexOutOfBoundsException before the superclass constructor runs.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_FLASH_LED_ON_CALL, SerialResponse.get(data[0]));
    }
}
