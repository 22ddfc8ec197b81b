package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request Hearing Aid Compatible (HAC) activation.
 */
public final class GetHearingAidCompatibleRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new HAC activation request.
     */
    public GetHearingAidCompatibleRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HAC);
    }

}
