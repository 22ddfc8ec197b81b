package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The type of out of range indication.
 *
 */
@Getter
@Accessors(chain = true)
public enum OutOfRangeIndication implements NameValueEnumeration {
    ICON_ONLY(0x00, "Icon only"),
    TONE_AND_ICON(0x01, "Tone + Icon"),
    /**
     * Stored as the byte 0xFF. It is also the fallback in get(), so any unmatched input reads as
     * NONE.
     */
    NONE(-1, "None");

    private final byte value;
    private final String name;
    private static final Map<Integer, OutOfRangeIndication> MAP =
            EnumerationHelper.buildMapOfValues(OutOfRangeIndication.class);

    OutOfRangeIndication(final int value, final String name){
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
        // Prints the name and the raw byte in hex. For example, TONE_AND_ICON shows 01 and NONE
        // shows FF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    /**
     * Static factory method for looking up an out of range indication by its value.
     *
     * @param value The integer representation of the out of range indication to get.
     * @return The out of range indication, or {@code NONE} if none matches.
     */
    public static final OutOfRangeIndication get(final int value){
        // Never returns null. Unknown indications become NONE.
        return MAP.getOrDefault(value,NONE);
    }
}
