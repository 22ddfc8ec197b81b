/*
 * Decodes the minimum-ring-time reply. Byte 0 is the status, and on a valid reply byte 1 is mapped
 * to a MinimumRingTime; otherwise MinimumRingTime.UNKNOWN is stored. @SerialCommand ties this
 * class to GET_MIN_RING_TIME, the command GetMinimumRingTimeRequest sends. Equality and hashing
 * use only the decoded ring time, so the status itself is never compared.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.MinimumRingTime;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * (GETMINRINGTIME,REQ,ACK,<status>, <MIN RING TIME>)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_MIN_RING_TIME)
public final class GetMinimumRingTimeResponse extends AbstractResponseMessage {

    private final MinimumRingTime minimumRingTime;

    public GetMinimumRingTimeResponse(final byte[] data) {
        // data[0] is read before validity is known, so the array must hold at least one byte.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MIN_RING_TIME, SerialResponse.get(data[0]));
        if (isValid()) {
            // Reached only on a valid reply, which must therefore carry a second byte.
            minimumRingTime = MinimumRingTime.get(data[1]);
        } else {
            minimumRingTime = MinimumRingTime.UNKNOWN;
        }
    }

    public final MinimumRingTime getMinimumRingTime() {
        return minimumRingTime;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("minimumRingtime", getMinimumRingTime())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetMinimumRingTimeResponse)) return false;
        if (this == obj) return true;
        final GetMinimumRingTimeResponse that = (GetMinimumRingTimeResponse) obj;
        return Objects.equals(getMinimumRingTime(), that.getMinimumRingTime());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMinimumRingTime());
    }
}
