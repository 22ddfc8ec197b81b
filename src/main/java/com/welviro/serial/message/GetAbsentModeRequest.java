package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 *  This request is used to inquire if the current handset is in absent mode.
 *
 */
public final class GetAbsentModeRequest
    extends AbstractRequestMessage
{

    /**
     * Has no payload fields; the command alone asks whether the handset is in absent mode.
     */
    public GetAbsentModeRequest()
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ABSENT_STATE);
    }
}
