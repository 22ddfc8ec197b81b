package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get auto login response.
 *
 *
 */
@DontAutoRegister
public class GetAutoLoginResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new get auto login response.
     *
     * @param data the data
     */
    public GetAutoLoginResponse(byte[] data) {
        // This test-command reply is laid out one byte further on: the status is at data[1] and
        // the flag at data[2]. data[0] is not read.
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_AUTO_LOGIN, SerialResponse.get(data[1]));

        if (isValid()) {
            active = Convert.toBoolean(data[2]);
        } else {
            // A non-valid status reads as inactive.
            active = false;
        }
    }

    /**
     * Is active.
     *
     * @return True if active, otherwise False
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .toString();
    }
}
