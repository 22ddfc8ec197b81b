package com.welviro.serial.message.enumeration;

import java.util.Map;

/**
 *
 * 0 Only info will be sent
 * 1 Info and text are sent when found
 * 255 None requested
 *
 */
public enum MessageReadRequestType implements NameValueEnumeration {
    INFO(0x00, "Info"),
    TEXT(0x01, "Text"),
    /**
     * 0xFF is kept as the byte -1, so getIntValue() returns -1 rather than the 255 listed above.
     */
    NONE(0xFF, "None");

    private final byte value;
    private final String name;
    private static final Map<Integer, MessageReadRequestType> MAP = EnumerationHelper.buildMapOfValues
            (MessageReadRequestType.class);

    MessageReadRequestType(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public final byte getValue() {
        return value;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Static factory method for looking up a message read request type by its value.
     *
     * @param value The integer representation of the request type to get.
     * @return The request type, or {@code NONE} if none matches.
     */
    public static final MessageReadRequestType get(final int value){
        // Unmatched values give NONE, the same constant as an explicit "none requested", so the
        // two cannot be told apart afterwards.
        return MAP.getOrDefault(value, NONE);
    }
}
