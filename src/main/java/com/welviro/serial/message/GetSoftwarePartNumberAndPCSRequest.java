package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SOFTWARE_PART_NUMBER_AND_PCS}.
 *
 * <p>
 * Retrieve the production-control number for the software
 *
 */
public final class GetSoftwarePartNumberAndPCSRequest extends AbstractRequestMessage
{
    /**
     * There is no payload. The reply is parsed by GetSoftwarePartNumberAndPCSResponse, which is
     * registered for the same command.
     */
    public GetSoftwarePartNumberAndPCSRequest()
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SOFTWARE_PART_NUMBER_AND_PCS);
    }
}

// end class GetSoftwarePartNumberAndPCSRequest
