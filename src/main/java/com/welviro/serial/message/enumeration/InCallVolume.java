/*
 * Maps in-call handset volume steps 1 to 8 to the bytes 0x01 to 0x08. get resolves a received
 * number through MAP and returns NONE when no step matches, as with 0x00 or 0x09.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

/**
 * Enumeration for naming in call handset volumes.
 *
 */
public enum InCallVolume implements NameValueEnumeration {
    VOL_1(0x01, "Volume step 1"),
    VOL_2(0x02, "Volume step 2"),
    VOL_3(0x03, "Volume step 3"),
    VOL_4(0x04, "Volume step 4"),
    VOL_5(0x05, "Volume step 5"),
    VOL_6(0x06, "Volume step 6"),
    VOL_7(0x07, "Volume step 7"),
    VOL_8(0x08, "Volume step 8"),
    NONE(-1, "Unknown volume step");

    private static final Map<Integer, InCallVolume> MAP = EnumerationHelper.buildMapOfValues(InCallVolume.class);

    private final byte value;
    private final String name;

    private InCallVolume(final int value, final String name) {
        // The int is cut to its low byte, so -1 becomes 0xFF, and getIntValue turns it back into
        // -1.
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

    public static final InCallVolume get(int value) {
        // Never returns null; test for NONE to spot an out-of-range volume.
        return MAP.getOrDefault(value, NONE);
    }
}
