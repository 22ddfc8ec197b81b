/*
 * Represents the GET_OUT_OF_RANGE request to the serial port task; it adds no fields or payload of
 * its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetOutOfRangeRequest extends AbstractRequestMessage {

    public GetOutOfRangeRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_OUT_OF_RANGE);
    }
}
