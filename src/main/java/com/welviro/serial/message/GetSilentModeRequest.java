package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SILENT_MODE}.
 *
 * <p>
 * Retrieves silent mode settings from the device.
 *
 */
public final class GetSilentModeRequest extends AbstractRequestMessage
{
    /**
     * The request carries only task and command, with no payload bytes.
     */
    public GetSilentModeRequest()
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SILENT_MODE);
    }
}

// end class GetSilentModeRequest
