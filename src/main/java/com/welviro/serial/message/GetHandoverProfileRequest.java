package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Send a request to get a handover profile.
 */
public class GetHandoverProfileRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new request to get a handover profile.
     */
    public GetHandoverProfileRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DEPLOYMENT_LEVEL);
    }

}
