/*
 * Test request built only from the GET_IN_CALL_VOLUME test command, taking no arguments.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

public class GetInCallVolumeRequest extends TestRequestMessage {
    public GetInCallVolumeRequest() {
        super(SerialTaskTestCommand.GET_IN_CALL_VOLUME);
    }
}
