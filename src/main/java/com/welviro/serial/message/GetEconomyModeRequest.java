package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request ECO mode.
 */
public final class GetEconomyModeRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new ECO mode request.
     */
    public GetEconomyModeRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ECO_MODE);
    }

}
