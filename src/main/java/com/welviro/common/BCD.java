package com.welviro.common;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Bytes;

import java.nio.ByteOrder;
import java.util.List;

/**
 * Packed BCD: each byte holds two decimal digits, the higher digit in the upper nibble. Encoders
 * reject values with too many digits. Decoders reject a byte above 0x99 or a wrong length.
 */
public final class BCD {
    /**
     * MIN_VALUE and MAX_VALUE bound the single-byte encoder toBCD, since one byte holds exactly
     * two decimal digits (0 to 99).
     */
    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 99;

    private BCD() {
    }

    /**
     * Convert a 32-bit integer into a list of four unsigned bytes in big-endian byte order
     * <p>
     * This method uses {@link #toBCDArray(int)}
     *
     * @param value the value to encode in bcd
     * @return an immutable list of bcd encoded bytes, most significant digits first
     */
    public static List<Byte> toBCDList(int value) {
        // The four bytes are copied into the list one by one, so the returned list does not share
        // the array.
        byte[] array = toBCDArray(value);

        return ImmutableList.of(array[0], array[1], array[2], array[3]);
    }

    /**
     * Convert a 32-bit integer into an array of four unsigned bytes in big-endian byte order
     * <p>
     * Each 4-bit nibble holds one decimal digit of the value.
     *
     * @param value the value to encode in bcd, in the range 0 to 99999999, inclusive
     * @return the bcd encoded bytes, most significant digits first
     * @throws IllegalArgumentException if the value is outside of the range 0 to 99999999
     */
    public static byte[] toBCDArray(int value) {
        // Eight digits fill four bytes at one digit per nibble, so 99999999 is the largest value
        // that fits. Negative values are rejected before the unsigned comparison is reached.
        Preconditions.checkArgument((value >= 0 && Integer.toUnsignedLong(value) <= Integer.toUnsignedLong(99999999)),
                "value is outside of range 0 to 99999999, inclusive, it is %s", value);

        // Each division takes the leading digit and each remainder drops it. Because the value is
        // at most 99999999, every quotient is 0 to 9. Example: 12345678 gives the digits
        // 1,2,3,4,5,6,7,8.
        byte tenmillions = Convert.toByte(value / 10000000);
        value %= 10000000;
        byte millions = Convert.toByte(value / 1000000);
        value %= 1000000;
        byte hundredthousands = Convert.toByte(value / 100000);
        value %= 100000;
        byte tenthousands = Convert.toByte(value / 10000);
        value %= 10000;
        byte thousands = Convert.toByte(value / 1000);
        value %= 1000;
        byte hundreds = Convert.toByte(value / 100);
        value %= 100;
        byte tens = Convert.toByte(value / 10);
        byte ones = Convert.toByte(value % 10);

        // NOTE: when widening a byte to an integer, the value is sign extended
        // to fill the bits. Because of this, some bits may be set that do not
        // belong. To fix this, the lower digit is AND'd with 0xFF so that only
        // the lower eight bits are valid.

        return new byte[]{
                Convert.toByte((tenmillions << 4) | (millions & 0xFF)),
                Convert.toByte((hundredthousands << 4) | (tenthousands & 0xFF)),
                Convert.toByte((thousands << 4) | (hundreds & 0xFF)),
                Convert.toByte((tens << 4) | (ones & 0xFF))
        };
    }

    /**
     * Converts a signed 16-bit integer into a list of two unsigned bytes
     * <p>
     * This function uses the same logic as {@link #toBCDArray(short)}.
     *
     * @param value the value to encode in bcd
     * @return list containing two big-endian bcd encoded bytes
     */
    public static List<Byte> toBCDList(short value) {
        // The two bytes are copied into the list, so later changes to the array cannot reach it.
        byte[] array = toBCDArray(value);

        return ImmutableList.of(array[0], array[1]);
    }

    /**
     * Converts a signed 16-bit integer into an array of two unsigned bytes
     * <p>
     * This function uses the same logic as {@link #toBCDArray(int)}.
     *
     * @param value the value to encode in bcd, in the range 0 to 9999, inclusive
     * @return the bcd encoded bytes, most significant digits first
     */
    public static byte[] toBCDArray(short value) {
        // Four digits fill two bytes, so only 0 to 9999 is accepted and negative shorts are
        // rejected.
        Preconditions.checkArgument((value >= 0 && Short.toUnsignedInt(value) <= Short.toUnsignedInt(((short) 9999))),
                "value is outside of range 0 to 99999999, inclusive, it is %s", value);
        // The compound remainder assignments narrow the result back to short. This is lossless
        // because each remainder is smaller than the previous divisor.
        byte thousands = Convert.toByte(value / 1000);
        value %= 1000;
        byte hundreds = Convert.toByte(value / 100);
        value %= 100;
        byte tens = Convert.toByte(value / 10);
        byte ones = Convert.toByte(value % 10);

        // Example: 2024 becomes 0x20, 0x24.
        return new byte[]{
                Convert.toByte((thousands << 4) | (hundreds & 0xFF)),
                Convert.toByte((tens << 4) | (ones & 0xFF))
        };
    }

    /**
     * Convert a integer value in the range 0 - 99 into BCD byte
     * representation.
     * <p>
     * The byte's upper 4 bits will represent the tens value, and the byte's
     * lower 4 bits will represent the ones value
     *
     * @param value an integer number in the range 0 to 99, inclusive
     * @return a BCD byte with the tens digit in the upper 4 bits and the
     * ones digit in the lower 4 bits
     * @see #toByte(byte)
     */
    public static byte toBCD(byte value) {
        // The value must be 0 to 99. A negative byte fails the first test.
        Preconditions.checkArgument((value >= MIN_VALUE && Byte.toUnsignedLong(value) <= Integer.toUnsignedLong(MAX_VALUE)),
                "value is outside of range 0 to 99, inclusive, it is %s", value);

        byte tens = Convert.toByte(value / 10);
        byte ones = Convert.toByte(value % 10);
        // Example: 57 gives tens 5 and ones 7, which packs to 0x57.
        return Convert.toByte((tens << 4) | (ones & 0xFF));
    }

    /**
     * Convert a BCD byte representation containing 2 integers values from in the
     * range 0 - 9 back into a decimal integer value
     * <p>
     * When decoding the byte, the byte's upper 4 bits will correspond to the tens value,
     * when restoring the decimal value, the upper 4 bits will be shifted to the right
     * by four and then the value will be multiplied by a factor of 10
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9
     * <br>
     * Lower Range: 0 - 9
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x 0 8            |  0 8             = 8}
     * <br>
     * {@code 0x 1 4            | 10 4             = 14}
     * <br>
     * {@code 0x 2 0            | 20 0             = 20}
     * <br>
     * {@code 0x 5 2            | 50 2             = 52}
     * <br>
     * {@code 0x 8 6            | 80 6             = 86}
     * <br>
     * {@code 0x12 3            | Error, value exceeds the values allowed by a single byte}
     *
     * @param bcdValue a BCD byte containing two integer values from in the range 0 - 9
     * @return a integer value from in the range 0 to 99, inclusive
     * @throws IllegalArgumentException if the bcdValue's byte value exceeds {@code 0x99}
     */
    public static int toByte(byte bcdValue) {
        // The byte is read as unsigned, so 0x9A to 0xFF, which are negative as Java bytes, fail
        // this check.
        Preconditions.checkArgument((Byte.toUnsignedInt(bcdValue) <= 0x99),
                "value is outside of range 0x00 to 0x99, inclusive, it is %s", String.format("%02X", bcdValue));
        // The mask keeps only bits 4 to 7 after the byte is widened with sign extension. The shift
        // therefore yields the upper nibble, e.g. 0x86 gives 8 and the result is 8 * 10 + 6 = 86.
        int tens = (bcdValue & 0xF0) >> 4;
        int ones = (bcdValue & 0x0F);
        return ((tens * 10) + ones);
    }

    /**
     * Decode a signed 16-bit integer from two BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 4 digits as big-endian
     * <p>
     * The function assumes that the input data's byte ordering is big-endian; it is up to the user
     * to verify and change the ordering if needed.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x0000            | 0000             = 0x0000}
     * <br>
     * {@code 0x1234            | 1234             = 0x04D2}
     * <br>
     * {@code 0x9999            | 9999             = 0x270F}
     *
     * @param bcdValue 2 bytes containing 4 integer values from in the range 0 - 9
     * @return an integer value from in the range 0 to 9999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static short toShort(byte[] bcdValue) {
        return toShort(bcdValue, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Decode a signed 16-bit integer from two BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 4 digits as big-endian
     * <p>
     * The function assumes that the input data's byte ordering is big-endian; it is up to the user
     * to verify and change the ordering if needed.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x0000            | 0000             = 0x0000}
     * <br>
     * {@code 0x1234            | 1234             = 0x04D2}
     * <br>
     * {@code 0x9999            | 9999             = 0x270F}
     *
     * @param bcdValue 2 bytes containing 4 integer values in the range 0 - 9
     * @return a integer value in the range 0 - 9999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static short toShort(List<Byte> bcdValue) {
        return toShort(bcdValue, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Decode a signed 16-bit integer from two BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 4 digits
     * <p>
     * The input data's byte ordering is given by byteOrder; little-endian input is reversed
     * before decoding, any other ordering is treated as big-endian.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x0000            | 0000             = 0x0000}
     * <br>
     * {@code 0x1234            | 1234             = 0x04D2}
     * <br>
     * {@code 0x9999            | 9999             = 0x270F}
     *
     * @param bcdValue  2 bytes containing 4 integer values in the range 0 - 9
     * @param byteOrder the byte order of the provided bytes in the byte array
     * @return an integer value in the range 0 - 9999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static short toShort(byte[] bcdValue, ByteOrder byteOrder) {
        // Bytes.asList wraps the array as a list view without copying it, so the list overload
        // does all the checking.
        return toShort(Bytes.asList(bcdValue), byteOrder);
    }

    /**
     * Decode a signed 16-bit integer from two BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 4 digits
     * <p>
     * The input data's byte ordering is given by byteOrder; little-endian input is reversed
     * before decoding, any other ordering is treated as big-endian.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x0000            | 0000             = 0x0000}
     * <br>
     * {@code 0x1234            | 1234             = 0x04D2}
     * <br>
     * {@code 0x9999            | 9999             = 0x270F}
     *
     * @param bcdValue  2 bytes containing 4 integer values in the range 0 - 9
     * @param byteOrder the byte order of the provided bytes in the byte list
     * @return an integer value in the range 0 - 9999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static short toShort(List<Byte> bcdValue, ByteOrder byteOrder) {
        // Exactly two bytes are required. Each byte carries two digits, so the result has four
        // digits.
        Preconditions.checkArgument((bcdValue.size() == 2),
                "short is %s bytes, but array has length %s", 2, bcdValue.size());

        List<Byte> bytes = bcdValue;
        // Only LITTLE_ENDIAN is reversed. Any other order, including null, is decoded as
        // big-endian.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Lists.reverse gives a reversed view rather than a copy. Example: little-endian
            // [0x34, 0x12] is read as [0x12, 0x34].
            bytes = Lists.reverse(bcdValue);
        }
        // The first byte holds the hundreds pair: 0x12, 0x34 gives 12 * 100 + 34 = 1234. The
        // maximum, 9999, fits in a short, so the narrowing never changes the value.
        return Convert.toShort((toByte(bytes.get(0)) * 100) + (toByte(bytes.get(1))));
    }

    /**
     * Decode a signed 32-bit integer from a list of four BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 8 digits as big-endian
     * <p>
     * The function assumes that the input data is big-endian; it is up to the user
     * to verify and change the ordering if needed.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x00000000        | 00000000        = 0x00000000}
     * <br>
     * {@code 0x12345678        | 12345678        = 0x0BC614E}
     * <br>
     * {@code 0x99999999        | 99999999        = 0x5F5E0FF}
     *
     * @param bcdValue four bytes (32 bits) containing 8 integer values in the range 0 - 9
     * @return an integer in the range 0 - 99999999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static int toInteger(byte[] bcdValue) {
        return toInteger(bcdValue, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Decode a signed 32-bit integer from a list of four BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 8 digits as big-endian
     * <p>
     * The function assumes that the input data is big-endian; it is up to the user
     * to verify and change the ordering if needed.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x00000000        | 00000000        = 0x00000000}
     * <br>
     * {@code 0x12345678        | 12345678        = 0x0BC614E}
     * <br>
     * {@code 0x99999999        | 99999999        = 0x5F5E0FF}
     *
     * @param bcdValue four bytes (32 bits) containing 8 integer values in the range 0 - 9
     * @return an integer in the range 0 - 99999999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static int toInteger(List<Byte> bcdValue) {
        return toInteger(bcdValue, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Decode a signed 32-bit integer from four BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 8 digits
     * <p>
     * The input data's byte ordering is given by byteOrder; little-endian input is reversed
     * before decoding, any other ordering is treated as big-endian.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x00000000        | 00000000        = 0x00000000}
     * <br>
     * {@code 0x12345678        | 12345678        = 0x0BC614E}
     * <br>
     * {@code 0x99999999        | 99999999        = 0x5F5E0FF}
     *
     * @param bcdValue  four bytes (32 bits) containing 8 integer values in the range 0 - 9
     * @param byteOrder the byte order of the provided bytes in the byte array
     * @return an integer in the range 0 - 99999999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static int toInteger(byte[] bcdValue, ByteOrder byteOrder) {
        // Bytes.asList wraps the array without copying, so the length and byte checks happen in
        // the list overload.
        return toInteger(Bytes.asList(bcdValue), byteOrder);
    }

    /**
     * Decode a signed 32-bit integer from four BCD byte representation with each byte
     * containing 2 integer values in the range 0 - 9 in 8 digits
     * <p>
     * The input data's byte ordering is given by byteOrder; little-endian input is reversed
     * before decoding, any other ordering is treated as big-endian.
     * <p>
     * Example:
     * <br>
     * Upper: 4 bits
     * <br>
     * Lower: 4 bits
     * <br>
     * Upper Range: 0 - 9 per 4 bits
     * <br>
     * Lower Range: 0 - 9 per 4 bits
     * <br>
     * {@code === BCD Value === | === INT Value ===}
     * <br>
     * {@code 0x00000000        | 00000000        = 0x00000000}
     * <br>
     * {@code 0x12345678        | 12345678        = 0x0BC614E}
     * <br>
     * {@code 0x99999999        | 99999999        = 0x5F5E0FF}
     *
     * @param bcdValue  four bytes (32 bits) containing 8 integer values in the range 0 - 9
     * @param byteOrder the byte order of the provided bytes in the byte list
     * @return an integer in the range 0 - 99999999, inclusive
     * @throws IllegalArgumentException if any byte value of bcdValue exceeds 0x99
     */
    public static int toInteger(List<Byte> bcdValue, ByteOrder byteOrder) {
        // Exactly four bytes are required, which gives eight digits.
        Preconditions.checkArgument((bcdValue.size() == 4),
                "integer is %s bytes, but array has length %s", 4, bcdValue.size());

        List<Byte> bytes = bcdValue;
        // Only LITTLE_ENDIAN is reversed. Every other order, including null, is treated as
        // big-endian.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            bytes = Lists.reverse(bcdValue);
        }
        // Each byte is weighted by 100 per position: 0x12, 0x34, 0x56, 0x78 gives 12000000 +
        // 340000 + 5600 + 78 = 12345678. The maximum, 99999999, fits in an int.
        return ((toByte(bytes.get(0)) * 1000000) + (toByte(bytes.get(1)) * 10000) +
                (toByte(bytes.get(2)) * 100) + toByte(bytes.get(3)));
    }
}
