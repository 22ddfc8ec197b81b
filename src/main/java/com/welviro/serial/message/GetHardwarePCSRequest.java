package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request hardware PCS version.
 */
public final class GetHardwarePCSRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new hardware PCS request.
     */
    public GetHardwarePCSRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HARDWARE_PCS);
    }

}
