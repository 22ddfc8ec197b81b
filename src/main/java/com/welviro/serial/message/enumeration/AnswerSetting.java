/*
 * Names the answer setting byte. It has no lookup map or get method, so callers take constants
 * directly, and toString stays the constant name.
 */
package com.welviro.serial.message.enumeration;

public enum AnswerSetting implements NameValueEnumeration {

    LIFT_FROM_CHARGER(0x00, "Lift from charger"),
    AFTER_FIRST_RING(0x01, "After first ring"),
    NONE(0xFF, "None");

    private final byte value;
    private final String name;

    private AnswerSetting(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public int getIntValue() {
        // NONE's 0xFF widens to -1 here, not 255.
        return value;
    }

    @Override
    public String getName() {
        return name;
    }
}
