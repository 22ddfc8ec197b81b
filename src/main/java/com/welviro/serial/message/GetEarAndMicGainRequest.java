package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request ear and microphone gain.
 */
public final class GetEarAndMicGainRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new ear and microphone gain request.
     */
    public GetEarAndMicGainRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_USER_EAR_MIC_OFFSET);
    }

}
