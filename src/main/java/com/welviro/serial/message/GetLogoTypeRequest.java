package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 * Request the type of the logo.
 */
public final class GetLogoTypeRequest extends TestRequestMessage {

    /**
     * Test command with no payload; GetLogoTypeResponse reads the reply.
     */
    public GetLogoTypeRequest() {
        super(SerialTaskTestCommand.GET_LOGO_TYPE);
    }

}
