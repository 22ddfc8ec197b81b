package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Get the MSF tones in a call setting.
 */
public class GetMSFToneInCallRequest extends AbstractRequestMessage {
    /**
     * No payload; GetMSFTonesInCallResponse reads the reply.
     */
    public GetMSFToneInCallRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MSF_TONES_IN_A_CALL);
    }
}
