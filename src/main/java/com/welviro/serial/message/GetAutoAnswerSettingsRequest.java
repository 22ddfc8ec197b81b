package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get auto answer settings request.
 *
 *
 */
public final class GetAutoAnswerSettingsRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get auto answer settings request.
     */
    public GetAutoAnswerSettingsRequest() {
        // No payload is sent; the command alone asks for the auto answer settings.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_ANSWER);
    }
}
