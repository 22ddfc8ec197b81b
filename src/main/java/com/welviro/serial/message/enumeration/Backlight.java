/*
 * Names the backlight on/off byte, with NONE for unknown values. get resolves a received number
 * through MAP, which is built once at class load, and returns NONE when no constant matches.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum Backlight implements NameValueEnumeration {
    /**
     * ON is listed before OFF, so ordinal order differs from byte order; lookups go through MAP
     * and don't depend on it.
     */
    ON(0x01, "On"),
    OFF(0x00, "Off"),
    NONE(-1, "Unknown backlight value"),
    ;

    private static final Map<Integer, Backlight> MAP = EnumerationHelper.buildMapOfValues(Backlight.class);

    private final byte value;
    private final String name;

    private Backlight(final int value, final String name) {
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
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static final Backlight get(int value) {
        // getOrDefault here never yields null, so callers must test for NONE to detect an
        // unmatched value.
        return MAP.getOrDefault(value, NONE);
    }
}
