/*
 * Base for number and SIP extensions. It holds the text value and its type, encodes the extension
 * text as bytes, and picks the concrete subclass from a string.
 */
package com.welviro.serial.message.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Bytes;
import com.welviro.serial.message.enumeration.ExtensionType;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;

public abstract class AbstractExtension {

    private final ExtensionType extensionType;
    protected final String value;

    public AbstractExtension(final String phoneNumber, final ExtensionType type) {
        this.value = phoneNumber;
        this.extensionType = type;
    }

    /**
     * In the numeric form the number is stored as its decimal text and typed NUMBER.
     */
    public AbstractExtension(final int phoneNumber) {
        this.value = String.valueOf(phoneNumber);
        this.extensionType = ExtensionType.NUMBER;
    }

    public abstract String getExtension();

    public final ExtensionType getExtensionType() {
        return this.extensionType;
    }

    /**
     * Encodes getExtension() rather than the raw value, using the parsing charset, and ends the
     * bytes with a 0xFF terminator.
     */
    public List<Byte> getByteList() {
        return new ImmutableList.Builder<Byte>()
                .addAll(Bytes.asList(this.getExtension().getBytes(ParsingSettings.getCharset())))
                .add((byte) 0xFF)
                .build();
    }

    public static AbstractExtension of(final String extension) {
        // SIP is tested first, so "PHONENO:123", which passes both tests, becomes a SipExtension.
        // An empty string passes only the number test. When neither test matches, an
        // IllegalArgumentException is thrown without a message.
        if (SipExtension.isSipExtension(extension)) {
            return SipExtension.of(extension);
        } else if (ExtensionNumber.isExtensionNumber(extension)) {
            return ExtensionNumber.of(extension);
        }
        throw new IllegalArgumentException();
    }
}
