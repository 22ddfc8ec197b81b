/*
 * Lists the repeater check commands as both a Command and a NameValueEnumeration. Each code is
 * stored as a byte, and get falls back to NONE when it finds no match.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum RepeaterCheckCommand implements Command, NameValueEnumeration {
    GET_SOFTWARE_PCS(3, "Get Software PCS"),
    NONE(-1, "None");

    private static final Map<Integer,RepeaterCheckCommand> MAP = EnumerationHelper.buildMapOfValues(RepeaterCheckCommand.class);

    private final byte value;
    private final String name;

    /**
     * @param value The numerical value of the repeater check command.
     */
    RepeaterCheckCommand(final int value, final String name) {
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
        // Reads the byte as unsigned: NONE's -1 gives 255, while getIntValue keeps -1.
        // GET_SOFTWARE_PCS gives 3 either way.
        return Byte.toUnsignedInt(getValue());
    }

    public static final RepeaterCheckCommand get(final int value){
        return MAP.getOrDefault(value, NONE);
    }
}
