package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request flash LED on call activation.
 */
public final class GetFlashLedOnCallRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new flash LED on call activation request.
     */
    public GetFlashLedOnCallRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_FLASH_LED_ON_CALL);
    }

}
