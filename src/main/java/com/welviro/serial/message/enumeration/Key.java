/*
 * Names the keypad key codes carried as single bytes: short presses start at 0x01, long presses
 * start at 0x1E, and NONE is 0xFF. MAP indexes every constant by its byte at class load. get turns
 * a received code into a constant and returns NONE for codes no constant carries, such as 0x0D,
 * 0x1D, 0x2A or 0x31.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum Key implements NameValueEnumeration {
    ONE(0x01, "1"),
    TWO(0x02, "2"),
    THREE(0x03, "3"),
    FOUR(0x04, "4"),
    FIVE(0x05, "5"),
    SIX(0x06, "6"),
    SEVEN(0x07, "7"),
    EIGHT(0x08, "8"),
    NINE(0x09, "9"),
    ZERO(0x0A, "0"),
    HASH(0x0B, "Hash"),
    STAR(0x0C, "Star"),
    LEFT_SOFTKEY(0x0E, "Left softkey"),
    UP(0x0F, "Up"),
    DOWN(0x10, "Down"),
    LEFT(0x11, "Left"),
    RIGHT(0x12, "Right"),
    RIGHT_SOFTKEY(0x13, "Right softkey"),
    INT(0x14, "Int"),
    R(0x15, "R"),
    HOOK(0x16, "Hook"),
    PLUS(0x17, "Plus"),
    MINUS(0x18, "Minus"),
    ALARM(0x19, "Alarm"),
    COBS_KEY(0x1A, "Cobs key"),
    HEADSET(0x1B, "Headset"),
    DEL(0x1C, "Del"),
    /**
     * Each long-press code is its short key's code plus 0x1D; for example, ONE 0x01 gives LONG_ONE
     * 0x1E and DEL 0x1C gives LONG_DEL 0x39. INT has no long form, which leaves 0x31 unused.
     */
    LONG_ONE(0x1E, "Long key press 1"),
    LONG_TWO(0x1F, "Long key press 2"),
    LONG_THREE(0x20, "Long key press 3"),
    LONG_FOUR(0x21, "Long key press 4"),
    LONG_FIVE(0x22, "Long key press 5"),
    LONG_SIX(0x23, "Long key press 6"),
    LONG_SEVEN(0x24, "Long key press 7"),
    LONG_EIGHT(0x25, "Long key press 8"),
    LONG_NINE(0x26, "Long key press 9"),
    LONG_ZERO(0x27, "Long key press 0"),
    LONG_HASH(0x28, "Long key press Hash"),
    LONG_UP(0x2C, "Long key press Up"),
    LONG_DOWN(0x2D, "Long key press Down"),
    LONG_LEFT(0x2E, "Long key press Left"),
    LONG_RIGHT(0x2F, "Long key press Right"),
    LONG_RIGHT_SOFTKEY(0x30, "Long key press Right softkey"),
    /**
     * Declared out of numeric order, as is LONG_STAR; this changes only ordinal() and values()
     * order, since lookups go through MAP.
     */
    LONG_LEFT_SOFTKEY(0x2B, "Long key press Left softkey"),
    LONG_R(0x32, "Long key press R"),
    LONG_HOOK(0x33, "Long key press Hook"),
    LONG_STAR(0x29, "Long key press Star"),
    LONG_PLUS(0x34, "Long key press Plus"),
    LONG_MINUS(0x35, "Long key press Minus"),
    LONG_ALARM(0x36, "Long key press Alarm"),
    LONG_COBS_KEY(0x37, "Long key press Cobs key"),
    LONG_HEADSET(0x38, "Long key press Headset"),
    LONG_DEL(0x39, "Long key press Del"),
    /**
     * 0xFF is stored as the byte -1, so getIntValue returns -1 for NONE.
     */
    NONE(0xFF, "None"),
    ;

    private final byte value;
    private final String name;
    private static final Map<Integer, Key> MAP = EnumerationHelper.buildMapOfValues(Key.class);

    private Key(final int value, final String name) {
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

    public static Key get(int value) {
        return MAP.getOrDefault(value, NONE);
    }

}
