package com.welviro.serial.message;

import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskTestCommand#GET_TEAR_OFF}.
 *
 * <p>
 * Get the alarm status
 *
 */
@DontAutoRegister
public class GetTearOffAlarmResponse extends AbstractAlarmResponse
{
    public GetTearOffAlarmResponse(byte[] data)
    {
        // All parsing is left to AbstractAlarmResponse, given the tear-off command.
        super(SerialTaskTestCommand.GET_TEAR_OFF, data);
    }

}
