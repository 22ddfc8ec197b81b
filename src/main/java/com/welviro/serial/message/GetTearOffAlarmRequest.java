package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 *  Task: Serial - <br>
 *  Command: {@link SerialTaskTestCommand#GET_TEAR_OFF}.
 *
 * <p>
 * Get the alarm status
 *
 */
public class GetTearOffAlarmRequest extends TestRequestMessage
{
    /*****************************************************************************************************************/

    /**
     * Get the tear-off alarm status of the device.
     */
    public GetTearOffAlarmRequest()
    {
        // This test command is sent without payload. Its reply is parsed by
        // GetTearOffAlarmResponse.
        super(SerialTaskTestCommand.GET_TEAR_OFF);
    }
    /*****************************************************************************************************************/

}
