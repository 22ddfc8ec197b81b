/*
 * Names the eight headset volume steps, bytes 0x01 to 0x08, with NONE for anything else. MAP
 * indexes them by byte at class load, get returns NONE for an unmatched number, and toString logs
 * the label with the byte in hex.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum HeadsetVolume implements NameValueEnumeration {
    VOL_1(0x01, "Headset Volume Step 1"),
    VOL_2(0x02, "Headset Volume Step 2"),
    VOL_3(0x03, "Headset Volume Step 3"),
    VOL_4(0x04, "Headset Volume Step 4"),
    VOL_5(0x05, "Headset Volume Step 5"),
    VOL_6(0x06, "Headset Volume Step 6"),
    VOL_7(0x07, "Headset Volume Step 7"),
    VOL_8(0x08, "Headset Volume Step 8"),
    NONE(-1, "Unknown value step");

    /**
     * Built from getEnumConstants after every constant exists; a repeated byte among the constants
     * would make ImmutableMap reject it and the enum fail to load.
     */
    private static final Map<Integer, HeadsetVolume> MAP = EnumerationHelper.buildMapOfValues(HeadsetVolume.class);

    private final byte value;
    private final String name;

    private HeadsetVolume(final int value, final String name) {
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

    @Override
    public String toString() {
        // NONE prints value=FF, since its -1 is stored as the byte 0xFF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static HeadsetVolume get(int value) {
        return MAP.getOrDefault(value, NONE);
    }
}
