/*
 * Decodes the reply to GET_ROLLING_TASK into a display time and an indication interval. The status
 * comes from the first byte through the superclass. On a valid reply the next two bytes give the
 * two values; otherwise both are -1.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_ROLLING_TASK)
public class GetRollingTaskResponse extends AbstractResponseMessage {

    private final int displayTime;
    private final int indicationInterval;

    public GetRollingTaskResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ROLLING_TASK, SerialResponse.get(data[0]));

        // Bytes widen with their sign, so a byte of 0xFF reads as -1, the same value a failed
        // reply produces; a valid reply needs at least three bytes.
        if (isValid()) {
            this.displayTime = data[1];
            this.indicationInterval = data[2];
        } else {
            this.displayTime = -1;
            this.indicationInterval = -1;
        }
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("displayTime", getDisplayTime())
                .add("indicationInterval", getIndicationInterval())
                .toString();
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public int getIndicationInterval() {
        return indicationInterval;
    }
}
