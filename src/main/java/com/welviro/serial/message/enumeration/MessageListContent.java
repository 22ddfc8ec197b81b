package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The type of field to show in the message list. If `TEXT` (0x00) is selected, the
 * text of the message is shown and `CALLBACK_NUMBER` (0x01) will show the callback
 * number.
 */
@Getter
@Accessors(chain = true)
public enum MessageListContent implements NameValueEnumeration {
    TEXT(0x00, "Text"),
    CALLBACK_NUMBER(0x01, "Callback Number"),
    /**
     * Stored as the byte 0xFF. getIntValue() returns -1 and toString() prints the value as FF.
     */
    UNKNOWN(-1, "Unknown message list content");

    private final byte value;
    private final String name;
    /**
     * Built after the constants exist, so the constructor cannot use it.
     */
    private static final Map<Integer, MessageListContent> MAP = EnumerationHelper.buildMapOfValues
            (MessageListContent.class);

    MessageListContent(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Prints the name and the raw byte in hex. For example, CALLBACK_NUMBER shows 01.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    /**
     * Static factory method for looking up a message list content type by its value.
     *
     * @param value The integer representation of the message list content to get.
     * @return The message list content, or {@code UNKNOWN} if none matches.
     */
    public static final MessageListContent get(final int value){
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
