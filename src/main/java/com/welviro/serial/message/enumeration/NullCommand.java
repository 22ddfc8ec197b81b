/*
 * Supplies a single Command constant with an empty name and value 0, whose unsigned value is
 * therefore also 0.
 */
package com.welviro.serial.message.enumeration;

public enum  NullCommand implements Command {
    INSTANCE;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public byte getValue() {
        return 0;
    }

    @Override
    public int getUnsignedValue() {
        return Byte.toUnsignedInt(getValue());
    }
}
