package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * This command allows client to query Local Tones configuration.
 */
public final class GetLocalTonesRequest extends AbstractRequestMessage {

    /**
     * Local tones are queried with the GET_INBAND_TONES command, the same one the response uses.
     */
    public GetLocalTonesRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_INBAND_TONES);
    }

}
