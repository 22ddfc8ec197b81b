package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get alerting volume request.
 *
 *
 */
public final class GetAlertingVolumeRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get alerting volume request.
     */
    public GetAlertingVolumeRequest() {
        // No payload is sent; the command alone asks for the alerting volume.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ALERTING_VOL);
    }
}
