/*
 * Extracts the hardware PCS version text from the reply to GET_HARDWARE_PCS. After the status in
 * byte 0, the bytes up to the first zero byte, or to the array's end, are decoded with the charset
 * from ParsingSettings. The text is decoded whatever the status, since no isValid check guards it.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

/**
 * Hardware PCS version.
 */
 @SerialCommand(serialTaskCommand = SerialTaskCommand.GET_HARDWARE_PCS)
public final class GetHardwarePCSResponse extends AbstractResponseMessage {

    private final String hardwarePcs;

    /**
     * Instantiates a new hardware PCS response.
     *
     * @param bytes the bytes
     */
    public GetHardwarePCSResponse(final byte[] bytes) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_HARDWARE_PCS, SerialResponse.get(bytes[0]));
        // Bytes.asList gives a list view so subList can slice the text out; Bytes.toArray later
        // copies that slice into a fresh array for decoding.
        final List<Byte> list = Bytes.asList(bytes);
        int i;
        for (i = 1; i < list.size(); i++) {
            if (list.get(i) == 0) {
                break;
            }
        }
        // Example: {status, 0x41, 0x42, 0, 0x43} stops the loop at i = 3, so subList(1, 3) keeps
        // two bytes and drops the trailing 0x43. With no zero byte, i reaches the array length,
        // and a one-byte array gives an empty string.
        final byte[] string = Bytes.toArray(list.subList(1, i));
        hardwarePcs = new String(string, ParsingSettings.getCharset());
    }

    /**
     * Get hardware PCS.
     *
     * @return the hardware PCS version
     */
    public final String getHardwarePCS() {
        return hardwarePcs;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("hardwarePcs", getHardwarePCS())
            .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetHardwarePCSResponse)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final GetHardwarePCSResponse that = (GetHardwarePCSResponse) obj;
        return Objects.equals(getHardwarePCS(), that.getHardwarePCS());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getHardwarePCS());
    }
}
