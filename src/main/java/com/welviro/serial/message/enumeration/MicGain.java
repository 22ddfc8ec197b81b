package com.welviro.serial.message.enumeration;

import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The microphone audio gain.
 *
 */
@Getter
@Accessors(chain = true)
public enum MicGain implements NameValueEnumeration {
    /**
     * Each step adds 2 dB of attenuation: value n gives -2n dB, so 0x03 gives -6 dB.
     */
    NO_GAIN(0x00, "No gain"),
    GAIN_MINUS_2_DB(0x01, "-2 dB gain"),
    GAIN_MINUS_4_DB(0x02, "-4 dB gain"),
    GAIN_MINUS_6_DB(0x03, "-6 dB gain"),
    /**
     * Stored as the byte 0xFF, so getIntValue() returns -1.
     */
    UNKNOWN(-1, "Unknown offset");


    private final byte value;
    private final String name;
    private static final Map<Integer, MicGain> MAP = EnumerationHelper.buildMapOfValues(MicGain.class);

    MicGain(final int value, final String name){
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
        // Unlike the hex form used by sibling enums, this prints only the display name. For
        // example, 0x02 prints "-4 dB gain".
        return name;
    }

    /**
     * Static factory method for looking up a microphone gain by its value.
     *
     * @param value The integer representation of the microphone gain to get.
     * @return The microphone gain, or {@code UNKNOWN} if none matches.
     */
    public static final MicGain get(final int value){
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
