package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_TIMEFORMAT}.
 *
 * <p>
 * Retrieve the time format
 *
 */
public final class GetTimeFormatRequest extends AbstractRequestMessage
{
    public GetTimeFormatRequest()
    {
        // The request carries only task and command, with no payload bytes.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_TIMEFORMAT);
    }
}

// end class GetTimeFormatRequest
