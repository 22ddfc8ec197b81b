package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get auto answer also in charger request.
 *
 *
 */
public final class GetAutoAnswerAlsoInChargerRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get auto answer also in charger request.
     */
    public GetAutoAnswerAlsoInChargerRequest() {
        // No payload is sent; the command alone asks whether auto answer also applies in the
        // charger.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_ANSWER_ALSO_IN_CHARGER);
    }
}
