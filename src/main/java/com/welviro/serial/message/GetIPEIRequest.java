package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request IPEI number.
 */
public final class GetIPEIRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new IPEI request.
     */
    public GetIPEIRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_IPEI);
    }

}
