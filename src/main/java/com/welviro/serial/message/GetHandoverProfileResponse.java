package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.HandoverProfile;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response message with a handover profile.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_DEPLOYMENT_LEVEL)
public class GetHandoverProfileResponse extends AbstractResponseMessage {

    private final HandoverProfile handoverProfile;

    /**
     * Instantiates a new response with a handover profile.
     *
     * @param bytes The data from the serial port
     */
    public GetHandoverProfileResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DEPLOYMENT_LEVEL,
                SerialResponse.get(bytes[0]));
        if (isValid()) {
            handoverProfile = HandoverProfile.get(bytes[1]);
        } else {
            handoverProfile = HandoverProfile.UNKNOWN;
        }
    }

    /**
     * Gets the handover profile.
     *
     * @return the current handover profile
     */
    public HandoverProfile getHandoverProfile() {
        return handoverProfile;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("handoverProfile", getHandoverProfile())
            .toString();
    }

}
