/*
 * Names the local tone byte, from 0x00 (STANDARD) to 0x04 (GERMANY), with UNKNOWN for other
 * values. MAP indexes the constants by byte at class load, and get falls back to UNKNOWN, as for
 * 0x05.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum LocalTone implements NameValueEnumeration {
    STANDARD(0x00, "Standard"),
    UNITED_STATES(0x01, "United States"),
    UNITED_KINGDOM(0x02, "United Kingdom"),
    AUSTRALIA(0x03, "Australia"),
    GERMANY(0x04, "Germany"),
    UNKNOWN(-1, "Unknown Local Tone");

    private static final Map<Integer, LocalTone> MAP = EnumerationHelper.buildMapOfValues(LocalTone.class);

    private final byte value;
    private final String name;

    private LocalTone(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // UNKNOWN prints as value=FF because its -1 is kept as the byte 0xFF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static final LocalTone get(int value) {
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
