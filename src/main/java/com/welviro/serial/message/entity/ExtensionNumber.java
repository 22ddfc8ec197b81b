/*
 * Validates and holds a dialable extension number of at most 24 characters, drawn from the digits
 * and + * # p T, with an optional PHONENO: prefix. isExtensionNumber combines the character and
 * length tests, and both the of factory and AbstractExtension.of rely on it. parseExtensionNumber
 * runs the same checks but returns readable error messages instead of a yes or no.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.enumeration.ExtensionType;

import java.util.Objects;

public final class ExtensionNumber extends AbstractExtension {

    /**
     * Holds the same characters as ALLOWED_CHARS, but as int codes, so isLegal can test the stream
     * from String.chars() directly.
     */
    private static final ImmutableSet<Integer> ALLOWED_CHAR_CODES = ImmutableSet.of((int) '1', (int) '2', (int) '3', (int) '4', (int) '5', (int) '6', (int) '7',
            (int) '8', (int) '9', (int) '0', (int) '+', (int) '*', (int) '#', (int) 'p', (int) 'T');

    /**
     * Created through of, so it passes the same validation as any other number.
     */
    public static final com.welviro.serial.message.entity.ExtensionNumber EMPTY = of("0");

    public static final int MAX_LENGTH = 24;
    public static final String ALLOWED_CHARS = "1234567890+*#pT";
    public static final String SIP_FIELD_HEADER = "PHONENO:";

    private ExtensionNumber(final int extensionNumber) {
        super(extensionNumber);
    }

    private ExtensionNumber(final String stringExtensionNumber) {
        super(stringExtensionNumber, ExtensionType.NUMBER);
    }

    public ExtensionNumber of(final int extensionNumber) {
        return new ExtensionNumber(extensionNumber);
    }

    public static ExtensionNumber of(final String extensionNumber) {
        // The length check runs first and throws IllegalArgumentException without a message;
        // isExtensionNumber then repeats it together with the character test.
        Preconditions.checkArgument(extensionNumber.length() <= com.welviro.serial.message.entity.ExtensionNumber.MAX_LENGTH);
        if (isExtensionNumber(extensionNumber)) {
            return new ExtensionNumber(extensionNumber);
        }
        throw new IllegalArgumentException("It doesn't seem to be an extension number");
    }

    public static boolean isExtensionNumber(final String extensionNumber) {
        // When the PHONENO: prefix is present, only the rest is checked for characters, but the
        // length still counts the prefix. For example, "PHONENO:" plus 20 digits is 28 characters
        // and is rejected.
        return extensionNumber.startsWith(com.welviro.serial.message.entity.ExtensionNumber.SIP_FIELD_HEADER) ?
                isLegal(extensionNumber.substring(com.welviro.serial.message.entity.ExtensionNumber.SIP_FIELD_HEADER.length())) && isLegalLength(extensionNumber) :
                isLegal(extensionNumber) && isLegalLength(extensionNumber);
    }

    public static ParseResult parseExtensionNumber(final String extensionNumber) {
        if (isExtensionNumber(extensionNumber)) {
            // A valid number yields an empty error list.
            return new ParseResult(ImmutableList.of());
        }
        final ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        // Length is measured on the full input, prefix included, the same way as in
        // isExtensionNumber.
        if (extensionNumber.length() > com.welviro.serial.message.entity.ExtensionNumber.MAX_LENGTH) {
            builder.add(String.format("Extension number is too long - max is 24, the number is %d", extensionNumber.length()));
        }
        String number = extensionNumber;
        if (number.startsWith(com.welviro.serial.message.entity.ExtensionNumber.SIP_FIELD_HEADER)) {
            number = number.substring(com.welviro.serial.message.entity.ExtensionNumber.SIP_FIELD_HEADER.length());
        }
        // The scan relies on indexOfAnyBut returning -1 once no disallowed character remains from
        // the given start.
        int startIndex = StringUtils.indexOfAnyBut(number, com.welviro.serial.message.entity.ExtensionNumber.ALLOWED_CHARS, 0);
        while (startIndex != -1 || startIndex >= number.length()) {
            // Positions are reported 1-based, so a disallowed character at index 2 of "12a4" is
            // reported as position 3.
            builder.add(String.format("Illegal character %c at position %d - the allowed characters are %s", number.charAt(startIndex), startIndex + 1,
                    com.welviro.serial.message.entity.ExtensionNumber.ALLOWED_CHARS));
            startIndex = StringUtils.indexOfAnyBut(number, com.welviro.serial.message.entity.ExtensionNumber.ALLOWED_CHARS, startIndex + 1);
        }
        return new ParseResult(builder.build());
    }

    public static boolean isLegal(final String extensionNumber) {
        // An empty string passes, because allMatch over no characters is true.
        return extensionNumber.chars().allMatch(ALLOWED_CHAR_CODES::contains);
    }

    public static boolean isLegalLength(final String extensionNumber) {
        return extensionNumber.length() <= com.welviro.serial.message.entity.ExtensionNumber.MAX_LENGTH;
    }

    @Override
    public String getExtension() {
        return this.value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof com.welviro.serial.message.entity.ExtensionNumber)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        com.welviro.serial.message.entity.ExtensionNumber that = (com.welviro.serial.message.entity.ExtensionNumber) obj;

        // Both text and type must match; every constructor here sets NUMBER, so in practice
        // equality rests on the text.
        return Objects.equals(this.getExtension(), that.getExtension())
                && Objects.equals(this.getExtensionType(), that.getExtensionType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getExtension(), this.getExtensionType());
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("extension", this.getExtension())
                .add("type", this.getExtensionType())
                .toString();
    }
}
