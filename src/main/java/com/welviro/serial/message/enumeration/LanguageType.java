/*
 * Maps each language byte, 0x00 to 0x0E, to a label and the Charset tied to that language, with
 * NONE as 0xFF. get resolves a received byte through MAP and falls back to NONE, so getCharset on
 * its result always has a charset. That charset is ISO-8859-1 for most languages and for NONE,
 * windows-1251 for Russian and ISO-8859-9 for Turkish.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public enum LanguageType implements NameValueEnumeration {
    CESKY(0x00, "Czech", StandardCharsets.ISO_8859_1),
    DANSK(0x01, "Danish", StandardCharsets.ISO_8859_1),
    DEUTSCH(0x02, "German", StandardCharsets.ISO_8859_1),
    ENGLISH(0x03, "English", StandardCharsets.ISO_8859_1),
    ESPANOL(0x04, "Spanish", StandardCharsets.ISO_8859_1),
    FRANCAIS(0x05, "French", StandardCharsets.ISO_8859_1),
    ITALIANO(0x06, "Italian", StandardCharsets.ISO_8859_1),
    NEDERLANDS(0x07, "Dutch", StandardCharsets.ISO_8859_1),
    NORSK(0x08, "Norwegian", StandardCharsets.ISO_8859_1),
    POLSKIE(0x09, "Polish", StandardCharsets.ISO_8859_1),
    PORTUGUESE(0x0A, "Portugese", StandardCharsets.ISO_8859_1),
    /**
     * Charset.forName runs during class initialisation, so if the JVM lacked this charset it would
     * throw and the enum would fail to load. The StandardCharsets entries carry no such risk,
     * since every Java platform provides them.
     */
    RUSSIAN(0x0B, "Russian", Charset.forName("windows-1251")),
    FINNISH(0x0C, "Finnish", StandardCharsets.ISO_8859_1),
    SVENSKA(0x0D, "Swedish", StandardCharsets.ISO_8859_1),
    TURKISH(0x0E, "Turkish", Charset.forName("ISO-8859-9")),
    /**
     * NONE keeps ISO-8859-1 so that the fallback from get still yields a usable charset.
     */
    NONE(0xFF, "None", StandardCharsets.ISO_8859_1),
    ;

    private final byte value;
    private final String name;
    private final Charset charset;
    private static final Map<Integer, LanguageType> MAP = EnumerationHelper.buildMapOfValues(LanguageType.class);

    private LanguageType(final int value, final String name, final Charset charset) {
        this.value = (byte) value;
        this.name = name;
        this.charset = charset;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public byte getValue() {
        return value;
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

    public static LanguageType get(int value) {
        return MAP.getOrDefault(value, NONE);
    }

    /**
     * Get the charset for this language.
     *
     * @return the {@link Charset} associated with this language.
     */
    public Charset getCharset() {
        return charset;
    }
}
