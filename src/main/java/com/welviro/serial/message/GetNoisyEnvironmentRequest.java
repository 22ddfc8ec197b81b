/*
 * Request with the GET_NOISY_ENVIRONMENT serial command on the serial-port task; it takes no
 * arguments and adds no fields of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Requests the noisy environment state.
 */
public final class GetNoisyEnvironmentRequest extends AbstractRequestMessage {

    public GetNoisyEnvironmentRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_NOISY_ENVIRONMENT);
    }
}
