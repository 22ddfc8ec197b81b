/*
 * Represents the GET_PRODUCT_NAME request to the serial port task; it adds no fields or payload of
 * its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetProductNameRequest extends AbstractRequestMessage {

    public GetProductNameRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_PRODUCT_NAME);
    }
}
