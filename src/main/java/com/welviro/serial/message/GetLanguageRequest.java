/*
 * Request with the GET_LANGUAGE serial command on the serial-port task; it takes no arguments and
 * holds no fields.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * (GETLANGUAGE,REQ)
 */
public final class GetLanguageRequest extends AbstractRequestMessage {

    public GetLanguageRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_LANGUAGE);
    }

}
