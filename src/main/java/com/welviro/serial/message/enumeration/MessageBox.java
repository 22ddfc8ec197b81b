package com.welviro.serial.message.enumeration;

import java.util.Map;

/**
 * Message box flags.
 *
 * 0 Indicates an inbox message box.
 * 1 Indicates an outbox message box.
 * 2 Indicates a template box.
 * −127 (0x81) This value is used for the current box
 * if the read message PCS did not indicate a message box.
 *
 */
public enum MessageBox implements NameValueEnumeration {
    INBOX(0x00, "Inbox"),
    OUTBOX(0x01, "Outbox"),
    TEMPLATES(0x02, "Templates"),
    /**
     * Stored as the byte 0x81. getValue() and getIntValue() both give -127.
     */
    NONE(-127, "None");

    private final byte value;
    private final String name;
    private static final Map<Integer, MessageBox> MAP = EnumerationHelper.buildMapOfValues(MessageBox.class);

    MessageBox(final int value, final String name){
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
     * Static factory method for properly setting the default message box.
     *
     * @param value The integer representation of the message box to get.
     * @return The message box.
     */
    public static final MessageBox get(final int value){
        // Any value that matches no box, including out-of-range values, yields NONE and never
        // null.
        return MAP.getOrDefault(value, NONE);
    }
}
