/*
 * Request with the GET_MIN_RING_TIME serial command on the serial-port task, built with no
 * arguments and holding no fields.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Get device minimum ring time
 */
public final class GetMinimumRingTimeRequest extends AbstractRequestMessage {

    public GetMinimumRingTimeRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MIN_RING_TIME);
    }
}
