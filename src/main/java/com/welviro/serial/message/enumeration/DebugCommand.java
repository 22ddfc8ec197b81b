/*
 * Declares the debug command bytes as Command constants, whose name and non-negative value are
 * checked when the enum loads.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;

/**
 * Enumeration for known debugging commands.
 */
public enum DebugCommand implements Command {
    MESSAGE(0x00, "Message");

    private final String name;
    private final byte value;

    private DebugCommand(int value, String name) {
        this.name = Preconditions.checkNotNull(name, "name");
        // A null name or a negative value throws during class initialisation, so the enum fails to
        // load.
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
        // Reads the byte as 0 to 255 instead of sign-extending it.
        return Byte.toUnsignedInt(getValue());
    }

}
