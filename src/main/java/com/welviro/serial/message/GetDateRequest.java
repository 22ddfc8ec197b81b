package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request the date.
 */
public final class GetDateRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new date request.
     */
    public GetDateRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DATE);
    }

}
