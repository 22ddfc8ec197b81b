/*
 * Maps the long-key setting codes 0x00 to 0x03 onto named constants, with UNKNOWN as the fallback.
 * Each code is stored as a byte, so UNKNOWN's -1 is kept as 0xFF and getIntValue sign-extends it
 * back to -1. The get method resolves an int through the shared value map.
 */
package com.welviro.serial.message.enumeration;

import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

@Getter
@Accessors(chain = true)
public enum LongKey implements NameValueEnumeration {
    SPEED_DIAL(0x00, "Speed dial"),
    PUSH_TO_TALK(0x01, "Push to talk"),
    SEND_MSF(0x02, "Send MSF"),
    INDIVIDUAL(0x03, "Individual key setup"),
    UNKNOWN(-1, "Unknown");

    private final byte value;
    private final String name;
    private static final Map<Integer, LongKey> MAP = EnumerationHelper.buildMapOfValues(LongKey.class);

    LongKey(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public int getIntValue() {
        return value;
    }
    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    public static LongKey get(int value) { return MAP.getOrDefault(value, UNKNOWN); }
}
