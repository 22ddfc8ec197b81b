package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_TIME}.
 *
 * <p>
 * Retrieves the time from the device.
 *
 */
public final class GetTimeRequest extends AbstractRequestMessage
{
    public GetTimeRequest()
    {
        // The request carries only task and command, with no payload.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_TIME);
    }
}

// end class GetTimeRequest
