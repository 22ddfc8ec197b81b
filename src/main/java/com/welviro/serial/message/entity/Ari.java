/*
 * Holds an ARI as five bytes, four of ARI data followed by one RPN byte. It converts between that
 * form, an 11-digit octal string and a four-byte Park. toOctal reads only the first four bytes as
 * a number, and toHexadecimal validates the string and parses it in base 8. toPark divides the
 * four ARI bytes by 4, the reverse of Park.toAri, which multiplies by 4.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.welviro.common.StringUtils;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Arrays;

public final class Ari {

    public static final int LENGTH = 11;
    public static final String START_DIGIT = "1";
    public static final String LEGAL_CHARACTERS = "01234567";
    public static final String ILLEGAL_CHARACTER = "Invalid character \"{0}\" at position {1}. Valid characters are 0 to 7";

    /**
     * The caller's array is stored without copying, and getAriBytes returns that same array, so
     * changing it changes this Ari and its hash.
     */
    private final byte[] ariBytes;

    public Ari(final byte[] array) {
        Preconditions.checkNotNull(array);
        Preconditions.checkArgument(array.length == 5, "ARI array must have a length of 5, it has a length of %s", array.length);
        this.ariBytes = array;
    }

    /**
     * Builds an ARI from four bytes of ARI data and a separate RPN, which is stored as the fifth byte.
     *
     * @param ari
     * @param rpn
     */
    public Ari(final byte[] ari, final int rpn) {
        Preconditions.checkNotNull(ari);
        Preconditions.checkArgument(ari.length == 4, "ARI array must have a length of 4, because this takes the rpn seperately, it has a length of %s", ari.length);
        // sanity check rpn
        Preconditions.checkArgument(rpn >= 0, "RPN must be positive");
        Preconditions.checkArgument(rpn <= 255, "RPN must fit in a byte");
        // Copies the four ARI bytes into positions 0 to 3 and places the RPN in position 4.
        final byte[] ariByteArray = new byte[5];
        System.arraycopy(ari, 0, ariByteArray, 0, ari.length);
        // rpn has been checked to lie in 0..255, so the cast keeps its bit pattern; values above
        // 127 are stored as negative bytes.
        ariByteArray[4] = (byte) rpn;
        this.ariBytes = ariByteArray;
    }

    public static final String toOctal(final byte[] ari) {
        Preconditions.checkNotNull(ari);
        Preconditions.checkArgument(ari.length == 5, "ARI array must have a length of 5, it has a length of %s", ari.length);
        // skip the RPN byte
        final byte[] filteredAri = Arrays.copyOf(ari, ari.length - 1);
        final BigInteger integer = new BigInteger(filteredAri);
        return integer.toString(8);
    }

    public static final byte[] toHexadecimal(final String ari) {
        Preconditions.checkNotNull(ari);
        Preconditions.checkArgument(ari.length() == Ari.LENGTH, "ARI string must have a length of 11, it has a length of %s", ari.length());
        Preconditions.checkArgument(ari.startsWith(Ari.START_DIGIT), "ARI string must start with %s", Ari.START_DIGIT);
        // Every character must be an octal digit from 0 to 7, and the first offending character
        // and its index go into the message.
        final int illegalCharacterIndex = StringUtils.indexOfAnyBut(ari, Ari.LEGAL_CHARACTERS);
        if (illegalCharacterIndex != -1) {
            throw new IllegalArgumentException(MessageFormat.format(Ari.ILLEGAL_CHARACTER, ari.charAt(illegalCharacterIndex), illegalCharacterIndex));
        }
        // toByteArray returns the minimal two's-complement bytes, so the length of the array
        // depends on the value.
        final BigInteger integer = new BigInteger(ari, 8);
        return integer.toByteArray();
    }

    public final String toOctal() {
        return Ari.toOctal(this.getAriBytes());
    }

    public final byte[] getAriBytes() {
        return this.ariBytes;
    }

    public final Park toPark() {
        // Drops the RPN byte and divides the four ARI bytes, read as a signed number, by 4.
        final BigInteger conversion = new BigInteger(Arrays.copyOf(this.ariBytes, this.ariBytes.length - 1)).divide(BigInteger.valueOf(4));
        // Arrays.copyOf fits the quotient's bytes to the four that Park requires, padding with
        // zeros or cutting at the end.
        final byte[] array = Arrays.copyOf(conversion.toByteArray(), 4);
        return new Park(array);
    }

    @Override
    public String toString() {
        // The RPN is printed as a signed byte value.
        return String.format("Bytes: %s, Octal: %s, RPN: %s", BaseEncoding.base16().encode(this.getAriBytes()), this.toOctal(), this.getAriBytes()[4]);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Ari)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        Ari that = (Ari) obj;

        return Arrays.equals(this.getAriBytes(), that.getAriBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.getAriBytes());
    }
}
