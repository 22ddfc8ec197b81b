/*
 * Request with the GET_MODEL_NUMBER serial command on the serial-port task, built with no
 * arguments and holding no fields.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetModelNumberRequest extends AbstractRequestMessage {

    public GetModelNumberRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MODEL_NUMBER);
    }

}
