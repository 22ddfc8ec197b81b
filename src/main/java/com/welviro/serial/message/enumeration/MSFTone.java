package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The type of MSF tone.
 *
 */
@Getter
@Accessors(chain = true)
public enum MSFTone implements NameValueEnumeration {
    NORMAL(0x00, "Normal"),
    KEY_CLICK(0x01, "Key click"),
    KEY_BEEP(0x02, "Key beep"),
    /**
     * Stored as the byte 0xFF. getIntValue() returns -1 and toString() prints the value as FF.
     */
    UNKNOWN(-1, "Unknown MSF Tone");

    private static final Map<Integer, MSFTone> MAP = EnumerationHelper.buildMapOfValues(MSFTone.class);

    private final byte value;
    private final String name;

    MSFTone(final int value, final String name){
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
        // Prints the name and the raw byte as two hex digits. For example, KEY_BEEP shows 02 and
        // UNKNOWN shows FF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    /**
     * Static factory method for looking up an MSF tone by its value.
     *
     * @param value The integer representation of the MSF tone to get.
     * @return The MSF tone, or {@code UNKNOWN} if none matches.
     */
    public static final MSFTone get(final int value){
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
