/*
 * Decodes the device's reply to the get-IPEI command. The first byte is the status handed to the
 * base class, and only when isValid holds are the remaining bytes wrapped as an IPEI; otherwise
 * IPEI.EMPTY is kept. Equality and hashing compare only the IPEI, not the status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.entity.IPEI;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Arrays;
import java.util.Objects;

/**
 * Returns the IPEI of the device. (ACK, IPEI bytes)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_IPEI)
public final class GetIPEIResponse extends AbstractResponseMessage {

    private final IPEI ipei;

    public GetIPEIResponse(final byte[] data) {
        // data must hold at least one byte, because data[0] is read before anything else and an
        // empty array throws ArrayIndexOutOfBoundsException.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_IPEI, SerialResponse.get(data[0]));
        if (isValid()) {
            // Copies from index 1 to the end, so a reply of {status, a, b, c} yields an IPEI over
            // {a, b, c}, and a one-byte reply gives an empty array.
            ipei = new IPEI(Arrays.copyOfRange(data, 1, data.length));
        } else {
            ipei = IPEI.EMPTY;
        }
    }

    public final IPEI getIPEI() {
        return ipei;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("IEPI", getIPEI())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetIPEIResponse)) return false;
        if (this == obj) return true;
        final GetIPEIResponse that = (GetIPEIResponse) obj;
        return Objects.equals(getIPEI(), that.getIPEI());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getIPEI());
    }
}
