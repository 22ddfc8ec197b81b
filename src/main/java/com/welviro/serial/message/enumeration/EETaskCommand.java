/*
 * Declares the EE task command bytes as Command constants. The constructor rejects a null name or
 * a negative value when the enum loads.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;

/**
 * Enumeration for known EE Task commands.
 */
public enum EETaskCommand implements Command {
    PP_INFO(0x00, "aw?"),
    EE_WRITE_REQ(0x3B, "EE Write Request");

    private final String name;
    private final byte value;

    private EETaskCommand(int value, String name) {
        this.name = Preconditions.checkNotNull(name, "name");
        Preconditions.checkArgument(value > -1);

        this.value = (byte) value;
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
        // Reads the byte as unsigned: EE_WRITE_REQ's 0x3B gives 59, and a byte above 0x7F would
        // give 128 to 255 rather than a negative number.
        return Byte.toUnsignedInt(getValue());
    }
}
