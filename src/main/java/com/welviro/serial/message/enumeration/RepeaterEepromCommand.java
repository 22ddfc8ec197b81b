/*
 * Names the repeater EEPROM write and read command codes, 0x3B and 0x3C, which can be used both as
 * a Command and as a NameValueEnumeration. The get method returns UNKNOWN for any other value.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum RepeaterEepromCommand implements Command, NameValueEnumeration {
    WRITE(0x3B, "Write"),
    READ(0x3C, "Read"),
    UNKNOWN(0xFF, "Unknown");


    private static final Map<Integer, RepeaterEepromCommand> MAP =
            EnumerationHelper.buildMapOfValues(RepeaterEepromCommand.class);

    private final byte value;
    private final String name;

    RepeaterEepromCommand(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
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
    public byte getValue() {
        return value;
    }

    @Override
    public int getUnsignedValue() {
        // UNKNOWN's 0xFF is stored as the byte -1, so this returns 255 while getIntValue returns
        // -1.
        return Byte.toUnsignedInt(getValue());
    }

    public static final RepeaterEepromCommand get(int value) {
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
