/*
 * Represents the GET_ROLLING_TASK request to the serial port task; it adds no fields or payload of
 * its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public class GetRollingTaskRequest extends AbstractRequestMessage {

    public GetRollingTaskRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ROLLING_TASK);
    }
}
