/*
 * Represents the GET_PRODUCTION_ID request to the serial port task; it adds no fields or payload
 * of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetProductionIdRequest extends AbstractRequestMessage {

    public GetProductionIdRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_PRODUCTION_ID);
    }
}
