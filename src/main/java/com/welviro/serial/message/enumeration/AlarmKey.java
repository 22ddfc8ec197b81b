/*
 * Maps the alarm key setting byte to a named constant and back. Each constant stores its byte and
 * label, MAP indexes the constants by that byte when the class loads, and get turns a received
 * number into a constant, falling back to UNKNOWN when none matches.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum AlarmKey implements NameValueEnumeration {
    SEND_MSF(0x00, "Send MSF"),
    SPEED_DIAL(0x01, "Speed dial"),
    UNKNOWN(-1, "Unknown alarm key setting");

    private final byte value;
    private final String name;
    private static final Map<Integer, AlarmKey> MAP = EnumerationHelper.buildMapOfValues(AlarmKey.class);

    private AlarmKey(final int value, final String name) {
        // The cast keeps only the low eight bits, so UNKNOWN's -1 is stored as 0xFF and toString
        // shows it as FF.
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

    public static final AlarmKey get(int value) {
        return MAP.getOrDefault(value, UNKNOWN);
    }

}
