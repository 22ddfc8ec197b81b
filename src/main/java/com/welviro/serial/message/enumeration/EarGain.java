/*
 * Names the ear gain byte, 0x00 to 0x03 for no gain up to 6 dB, with UNKNOWN for other values. get
 * resolves a number through MAP, which is built at class load, and falls back to UNKNOWN.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum EarGain implements NameValueEnumeration {
    NO_GAIN(0x00, "No Gain"),
    GAIN_2_DB(0x01, "2 dB gain"),
    GAIN_4_DB(0x02, "4 db gain"),
    GAIN_6_DB(0x03, "6 db gain"),
    UNKNOWN(-1, "Unknown gain");

    private final byte value;
    private final String name;
    private static final Map<Integer, EarGain> MAP = EnumerationHelper.buildMapOfValues(EarGain.class);

    private EarGain(final int value, final String name) {
        this.value = (byte) value;
        // UNKNOWN's -1 is stored as 0xFF, and getIntValue returns it as -1 again.
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    public static final EarGain get(int value) {
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
