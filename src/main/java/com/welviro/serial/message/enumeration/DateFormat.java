/*
 * Names the date format byte, 0x00 to 0x02, with NONE for unknown values. MAP indexes the
 * constants by byte at class load, and get returns NONE for any number without a match.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum DateFormat implements NameValueEnumeration {
    /**
     * NONE comes first, so it has ordinal 0 even though MM_DD_YYYY holds byte 0x00; only MAP, not
     * the ordinal, gives the byte mapping.
     */
    NONE(-1, "Unknown date format"),
    MM_DD_YYYY(0x00, "MM-DD-YYYY"),
    DD_MM_YYYY(0x01, "DD-MM-YYYY"),
    YYYY_MM_DD(0x02, "YYYY-DD-MM");

    private static final Map<Integer, DateFormat> MAP = EnumerationHelper.buildMapOfValues(DateFormat.class);

    private final byte value;
    private final String name;

    private DateFormat(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public final byte getValue() {
        return value;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    @Override
    public String toString() {
        // NONE prints as value=FF because its -1 is kept as the byte 0xFF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static final DateFormat get(int value) {
        return MAP.getOrDefault(value, NONE);
    }
}
