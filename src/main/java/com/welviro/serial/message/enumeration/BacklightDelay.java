/*
 * Names the eight backlight delay settings, bytes 0x01 to 0x08, with NONE for anything else. get
 * looks a number up in MAP and falls back to NONE. There is no toString override, so logs show the
 * constant name.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum BacklightDelay implements NameValueEnumeration {
    SETTING_1(0x01, "Setting 1"),
    SETTING_2(0x02, "Setting 2"),
    SETTING_3(0x03, "Setting 3"),
    SETTING_4(0x04, "Setting 4"),
    SETTING_5(0x05, "Setting 5"),
    SETTING_6(0x06, "Setting 6"),
    SETTING_7(0x07, "Setting 7"),
    SETTING_8(0x08, "Setting 8"),
    NONE(-1, "Unknown Backlight Delay setting"),
    ;

    private static final Map<Integer, BacklightDelay> MAP = EnumerationHelper.buildMapOfValues(BacklightDelay.class);

    private final byte value;
    private final String name;

    private BacklightDelay(final int value, final String name) {
        // NONE's -1 is stored as the byte 0xFF.
        this.value = (byte) value;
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

    public static BacklightDelay get(int value) {
        return MAP.getOrDefault(value, NONE);
    }
}
