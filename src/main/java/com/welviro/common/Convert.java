package com.welviro.common;

import com.google.common.base.Preconditions;

/**
 * This class contains functions that allow for conversion among
 * different types.
 */
public final class Convert {

    private Convert() {
    }

    /**
     * Returns {@code false} if the byte is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Byte values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final boolean toBoolean(byte value) {
        // Only strictly positive values are true, so both zero and every negative value are false.
        // The same rule applies to every numeric overload below.
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the byte is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Byte values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if value is a {@code null} value
     */
    public static final boolean toBoolean(Byte value) {
        Preconditions.checkNotNull(value, "value is null");
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the short is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Short values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final boolean toBoolean(short value) {
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the short is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Short values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if value is a {@code null} value
     */
    public static final boolean toBoolean(Short value) {
        Preconditions.checkNotNull(value, "value is null");
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the character is equal to zero,
     * {@code true} otherwise
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final boolean toBoolean(char value) {
        // char is unsigned, so only '\0' is false here.
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the character is equal to zero,
     * {@code true} otherwise
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if value is a {@code null} value
     */
    public static final boolean toBoolean(Character value) {
        Preconditions.checkNotNull(value, "value is null");
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the integer is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Integer values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final boolean toBoolean(int value) {
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the integer is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Integer values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if value is a {@code null} value
     */
    public static final boolean toBoolean(Integer value) {
        Preconditions.checkNotNull(value, "value is null");
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the long is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Long values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final boolean toBoolean(long value) {
        return (value > 0) ? true : false;
    }

    /**
     * Returns {@code false} if the long is less than or equal to zero,
     * {@code true} otherwise
     * <p>
     * Long values below 0 are considered {@code false}
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if value is a {@code null} value
     */
    public static final boolean toBoolean(Long value) {
        Preconditions.checkNotNull(value, "value is null");
        return (value > 0) ? true : false;
    }
    
    /**
     * Returns {@code 1} if true, {@code 0} otherwise
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final byte toByte(boolean value) {
        return (value) ? (byte)1 : (byte)0;
    }

    /**
     * Returns a byte representation of the integer.
     * <p>
     * This function returns the lower byte of the integer
     * and does not check the integer is greater or less than the
     * allowed range for a byte
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if Integer is a {@code null} value
     */
    public static final byte toByte(Integer value) {
        // Only the low 8 bits are kept, e.g. 300 gives 44 and 200 gives -56.
        return value.byteValue();
    }

    /**
     * Returns a byte representation of the integer.
     * <p>
     * This function returns the lower byte of the integer
     * and does not check the integer is greater or less than the
     * allowed range for a byte
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final byte toByte(int value) {
        // Only the low 8 bits are kept, e.g. 300 gives 44 and 200 gives -56.
        return (byte) value;
    }

    /**
     * Returns a short representation of the byte.
     * <p>
     * The byte is sign extended to a 16-bit quantity
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final short toShort(byte value) {
        // Sign extension means 0x80 becomes -128, not 128.
        return (short) value;
    }

    /**
     * Returns a short representation of the byte.
     * <p>
     * The byte is sign extended to a 16-bit quantity
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if Byte is a {@code null} value
     */
    public static final short toShort(Byte value) {
        return value.shortValue();
    }

    /**
     * Returns a short representation of the integer
     * <p>
     * This function returns the lower two bytes of
     * the integer and does not check the integer is a
     * value too large for a short
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final short toShort(int value) {
        // Only the low 16 bits are kept, e.g. 70000 gives 4464 (70000 - 65536).
        return (short) value;
    }

    /**
     * Returns a short representation of the integer
     * <p>
     * This function returns the lower two bytes of
     * the integer and does not check the integer is a
     * value too large for a short
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if Integer is a {@code null} value
     */
    public static final short toShort(Integer value) {
        return value.shortValue();
    }

    /**
     * Returns an integer representation of the byte
     * <p>
     * The byte is sign extended to a 32-bit quantity
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final int toInteger(byte value) {
        // Sign extension means 0xFF gives -1. Use toUnsignedInteger for 255.
        return value;
    }

    /**
     * Returns an integer representation of the byte
     * <p>
     * The byte is sign extended to a 32-bit quantity
     *
     * @param value the value to convert
     * @return the converted value per rules above
     * @throws NullPointerException if Byte is a {@code null} value
     */
    public static final int toInteger(Byte value) {
        return value.intValue();
    }

    /**
     * Returns an integer of the byte's unsigned integer value
     *
     * @param value the value to convert
     * @return the converted value per rules above
     */
    public static final int toUnsignedInteger(byte value) {
        // Example: 0xFF gives 255 and 0x7F gives 127.
        return Byte.toUnsignedInt(value);
    }

    /**
     * Converts the signed bytes in the input array into unsigned
     * integers stored in an integer array
     *
     * @param bytes the byte array to convert
     * @return an integer array with the unsigned values of the provided byte array
     */
    public static final int[] toUnsignedInteger(byte[] bytes) {
        // A null array throws NullPointerException. An empty array gives an empty result.
        int[] converted = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            converted[i] = toUnsignedInteger(bytes[i]);
        }
        return converted;
    }
}
