package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_VIBRATOR}.
 *
 * <p>
 * Retrieves the vibrate mode from the device.
 *
 */
public final class GetVibrateSettingRequest extends AbstractRequestMessage
{
    public GetVibrateSettingRequest()
    {
        // The request carries only task and command, with no payload bytes.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_VIBRATOR);
    }
}

// end class GetVibrateSettingRequest
