package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

@Getter
@Accessors(chain = true)
public enum MinimumRingTime implements NameValueEnumeration {
    /**
     * Durations do not scale evenly with the value. 0x01 is 800 ms and each step adds 200 ms up to
     * 0x03, but 0x04 jumps 400 ms to 1600 ms.
     */
    OFF(0x00, "Off"),
    MS_800(0x01, "800 ms"),
    MS_1000(0x02, "1000 ms"),
    MS_1200(0x03, "1200 ms"),
    MS_1600(0x04, "1600 ms"),
    /**
     * Stored as the byte 0xFF. getIntValue() returns -1 and toString() prints the value as FF.
     */
    UNKNOWN(-1, "Unknown minimum ringtime");

    private static final Map<Integer, MinimumRingTime> MAP = EnumerationHelper.buildMapOfValues(MinimumRingTime.class);

    private final byte value;
    private final String name;

    MinimumRingTime(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Prints the name and the raw byte in hex. For example, MS_1200 shows 03.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    /**
     * Static factory method for looking up a minimum ring time by its value.
     *
     * @param value The integer representation of the minimum ring time to get.
     * @return The minimum ring time, or {@code UNKNOWN} if none matches.
     */
    public static final MinimumRingTime get(final int value){
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
