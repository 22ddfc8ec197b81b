/*
 * Request with the SETTINGS_GET_LONGKEYS serial command on the serial-port task; it is built
 * without arguments and holds no fields.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * (GETLONGKEYS,REQ)
 */
public final class GetLongKeySettingRequest extends AbstractRequestMessage {

    public GetLongKeySettingRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_GET_LONGKEYS);
    }

}
