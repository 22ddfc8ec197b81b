package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get auto key lock setting request.
 *
 *
 */
public final class GetAutoKeyLockSettingRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get auto key lock setting request.
     */
    public GetAutoKeyLockSettingRequest() {
        // No payload is sent; the command alone asks for the auto key lock setting.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_KEY_LOCK);
    }
}
