/*
 * Represents the GET_RINGING_VOL request to the serial port task; it adds no fields or payload of
 * its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class GetRingingVolumeRequest extends AbstractRequestMessage {

    public GetRingingVolumeRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_RINGING_VOL);
    }
}
