package com.welviro.serial.message.enumeration;

import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The state of the PP.
 *
 */
@Getter
@Accessors(chain = true)
public enum PPState implements NameValueEnumeration {
    /**
     * Values 0x00 to 0x08 are contiguous. A state must stay below 0x80 to keep a non-negative
     * getIntValue().
     */
    UNLOCKED(0x00, "Unlocked"),
    BASE_BUSY(0x01, "Base busy"),
    RELEASED(0x02, "Released"),
    RELEASE_PENDING(0x03, "Release pending"),
    CONNECTION_PENDING(0x04, "Connection pending"),
    CALL_PRESENT(0x05, "Call present"),
    OTHER_DIAL(0x06, "Other dial"),
    OTHER_ALERTING(0x07, "Other alerting"),
    CONNECTED(0x08, "Connected"),
    /**
     * 0xFF is stored as the byte -1, so getIntValue() returns -1, not 255.
     */
    NONE(0xFF, "None");

    private final byte value;
    private final String name;
    private static final Map<Integer, PPState> MAP = EnumerationHelper.buildMapOfValues(PPState.class);

    PPState(final int value, final String name){
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Static factory method for looking up a PP state by its value.
     *
     * @param value The integer representation of the PP state to get.
     * @return The PP state, or {@code NONE} if none matches.
     */
    public static PPState get(final int value){
        // Unmatched values give NONE, so an unrecognised state reads the same as NONE.
        return MAP.getOrDefault(value, NONE);
    }
}
