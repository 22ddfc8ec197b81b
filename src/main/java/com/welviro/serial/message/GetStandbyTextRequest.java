package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 *  Task: Serial;
 *  Command: {@link SerialTaskTestCommand#GET_STANDBY_TEXT}
 *
 *
 */
public class GetStandbyTextRequest extends TestRequestMessage
{
    /*****************************************************************************************************************/

    /**
     * Create the message to get the standby text
     */
    public GetStandbyTextRequest()
    {
        // This is a test command. TestRequestMessage takes only the command, while the other
        // requests also pass the task.
        super(SerialTaskTestCommand.GET_STANDBY_TEXT);
    }
    /*****************************************************************************************************************/

}
