/*
 * Maps the device's clock-format value to 24-hour or 12-hour mode, with NONE standing for any
 * other response.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum TimeFormat implements NameValueEnumeration {
    /**
     * NONE holds -1, stored as the byte 0xFF. get returns NONE for any value that has no entry.
     */
    H24(1, "24 Hour clock"), H12(0, "12 Hour clock"), NONE(-1, "Unknown response");

    private final byte value;
    private final String name;

    private TimeFormat(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    public final byte getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    public int getIntValue() {
        return value;
    }

    public static final TimeFormat get(final int value) {
        return MAP.getOrDefault(value, NONE);
    }

    private static final Map<Integer, TimeFormat> MAP = EnumerationHelper.buildMapOfValues(TimeFormat.class);
}
