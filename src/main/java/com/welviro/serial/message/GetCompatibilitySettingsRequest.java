package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get compatibility settings request.
 *
 *
 */
public class GetCompatibilitySettingsRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get compatibility settings request.
     */
    public GetCompatibilitySettingsRequest() {
        // Sends GET_OLD_DECT_SERVER; the class and command names differ, so match the response by
        // command.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_OLD_DECT_SERVER);
    }
}
