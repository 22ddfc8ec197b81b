/*
 * Names the handover profile byte: NORMAL, FAST and RAPID are 0x00 to 0x02 and UNKNOWN is 0xFF.
 * get looks a number up in MAP and returns UNKNOWN when none matches.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum HandoverProfile implements NameValueEnumeration {
    NORMAL(0x00, "Normal"),
    FAST(0x01, "Fast"),
    RAPID(0x02, "Rapid"),
    UNKNOWN(0xFF, "Unknown"),
    ;

    private final byte value;
    private final String name;
    private static final Map<Integer, HandoverProfile> MAP = EnumerationHelper.buildMapOfValues(HandoverProfile.class);

    private HandoverProfile(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public int getIntValue() {
        // Sign-extends the byte, so UNKNOWN returns -1 rather than 255.
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    public static HandoverProfile get(int value) {
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
