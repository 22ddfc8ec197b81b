/*
 * Test request built only from the GET_MAN_DOWN test command, taking no arguments.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

public class GetManDownAlarmRequest extends TestRequestMessage {
    public GetManDownAlarmRequest() {
        super(SerialTaskTestCommand.GET_MAN_DOWN);
    }
}
