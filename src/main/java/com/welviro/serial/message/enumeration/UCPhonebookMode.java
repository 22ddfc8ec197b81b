/*
 * Maps a phonebook input-mode value to T9 or multitap, returning UNKNOWN for anything
 * unrecognised.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum UCPhonebookMode implements NameValueEnumeration {
    /**
     * UNKNOWN keeps -1, stored as the byte 0xFF, and getIntValue returns -1 for it.
     */
    T9(0x00, "T9 Mode"), MULTITAP(0x01, "Multitap Mode"), UNKNOWN(-1, "Unknown Mode");

    private final byte value;
    private final String name;

    private UCPhonebookMode(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return this.value;
    }

    @Override
    public int getIntValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public static final UCPhonebookMode get(final int value) {
        // Any value without an entry, including ints outside the byte range, resolves to UNKNOWN
        // rather than null.
        return MAP.getOrDefault(value, UNKNOWN);
    }

    private static final Map<Integer, UCPhonebookMode> MAP = EnumerationHelper.buildMapOfValues(UCPhonebookMode.class);
}
