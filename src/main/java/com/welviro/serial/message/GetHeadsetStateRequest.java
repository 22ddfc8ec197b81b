package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request headset state.
 */
public final class GetHeadsetStateRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new headset state request.
     */
    public GetHeadsetStateRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HEADSET);
    }

}
