package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get backlight settings request.
 *
 *
 */
public final class GetBacklightSettingsRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get backlight settings request.
     */
    public GetBacklightSettingsRequest() {
        // No payload is sent; the command alone asks for the backlight settings.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_BACKLIGHT);
    }
}
