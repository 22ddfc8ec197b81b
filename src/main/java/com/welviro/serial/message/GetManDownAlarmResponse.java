/*
 * Man-down status reply. It passes the GET_MAN_DOWN test command and the raw bytes straight to
 * AbstractAlarmResponse and decodes nothing itself.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 * Get the status of the Man Down
 */
@DontAutoRegister
public class GetManDownAlarmResponse extends AbstractAlarmResponse {
    public GetManDownAlarmResponse(byte[] data) {
        super(SerialTaskTestCommand.GET_MAN_DOWN, data);
    }
}
