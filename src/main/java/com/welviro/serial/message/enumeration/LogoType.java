/*
 * Logo kinds with their protocol byte and display name; get maps a received value back to a
 * constant.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum LogoType implements NameValueEnumeration {
    CUSTOM(0x00, "Custom logo"),
    WELVIRO(0x01, "Welviro logo"),
    /**
     * NONE is the fallback for unknown values; -1 is stored as the byte 0xFF.
     */
    NONE(-1, "Unknown logo type");

    /**
     * Built once when the enum class is initialised, from the helper's view of the constants.
     */
    private static final Map<Integer, LogoType> MAP = EnumerationHelper.buildMapOfValues(LogoType.class);

    private final byte value;
    private final String name;

    private LogoType(final int value, final String name) {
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
        // Returns the signed byte widened, so NONE gives -1 rather than 255.
        return value;
    }

    @Override
    public String toString() {
        // Prints the byte as two uppercase hex digits, e.g. WELVIRO as 01 and NONE as FF.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static final LogoType get(int value) {
        // Any value missing from MAP yields NONE rather than null.
        return MAP.getOrDefault(value, NONE);
    }
}
