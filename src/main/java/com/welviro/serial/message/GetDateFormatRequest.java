package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request the date format.
 */
public final class GetDateFormatRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new date format request.
     */
    public GetDateFormatRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DATEFORMAT);
    }

}
