/*
 * Decodes the reply to the GET_OLD_DECT_SERVER command into two on/off flags. Byte 0 is the status
 * code passed to the base class. Bytes 1 and 2 are converted with Convert.toBoolean only when the
 * base class then reports the response valid. Any other status leaves both flags false.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_OLD_DECT_SERVER)
public class GetCompatibilitySettingsResponse extends AbstractResponseMessage {

    private final boolean cs1kActive;
    private final boolean extendedLocationRegistrationActive;

    public GetCompatibilitySettingsResponse(byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_OLD_DECT_SERVER,
                SerialResponse.get(bytes[0]));
        // A valid response must carry at least three bytes, or the reads below throw
        // ArrayIndexOutOfBoundsException; an empty array already fails at bytes[0].
        if (isValid()) {
            cs1kActive = Convert.toBoolean(bytes[1]);
            extendedLocationRegistrationActive = Convert.toBoolean(bytes[2]);
        } else {
            cs1kActive = false;
            extendedLocationRegistrationActive = false;
        }
    }

    public boolean isCs1kActive() {
        return cs1kActive;
    }

    public boolean isExtendedLocationRegistrationActive() {
        return extendedLocationRegistrationActive;
    }

    @Override
    public String getContentToString() {
        // With an empty class name the helper renders only the braces, e.g. "{cs1k=true,
        // extendedLocationRegistration=false}".
        return MoreObjects.toStringHelper("")
                .add("cs1k", isCs1kActive())
                .add("extendedLocationRegistration", isExtendedLocationRegistrationActive())
                .toString();
    }
}
