package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get alarm key state request.
 *
 *
 */
public final class GetAlarmKeyStateRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get alarm key state request.
     */
    public GetAlarmKeyStateRequest() {
        // No payload is sent; the command alone asks for the alarm key and loudspeaker state.
        super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_GET_ALARMKEY);
    }
}
