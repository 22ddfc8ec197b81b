package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 * The get auto login request.
 *
 *
 */
public class GetAutoLoginRequest extends TestRequestMessage {

    /**
     * Instantiates a new get auto login request.
     */
    public GetAutoLoginRequest() {
        // Sent as a test command through TestRequestMessage rather than with a task and command
        // pair.
        super(SerialTaskTestCommand.GET_AUTO_LOGIN);
    }
}
