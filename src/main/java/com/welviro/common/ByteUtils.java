package com.welviro.common;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Bytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * A collection of functions to manipulate byte arrays
 */
public final class ByteUtils {
    /**
     * These are 2 and 4 bytes. Every method in this class reads and writes little-endian, unlike
     * the big-endian default in BCD.
     */
    private static final int SHORT_LENGTH = Short.SIZE / 8;
    private static final int INT_LENGTH = Integer.SIZE / 8;

    private ByteUtils() {
    }

    /**
     * Get a short from the provided byte array at a given index
     * <p>
     * The short will be parsed in little-endian byte order.
     *
     * @param buffer the array in which to get a short
     * @param idx    the index at which to start parsing a short
     * @return a short value
     */
    public static final int getShort(byte[] buffer, int idx) {
        // wrap sets the read position to idx and throws IndexOutOfBoundsException unless two bytes
        // are available there. Example: {0x34, 0x12} gives 0x1234 (4660). The short is
        // sign-extended into the int, so {0xFF, 0xFF} gives -1.
        return ByteBuffer.wrap(buffer, idx, ByteUtils.SHORT_LENGTH).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /**
     * Get an int from the provided byte array at a given index
     * <p>
     * The int will be parsed in little-endian byte order.
     *
     * @param buffer the buffer from which to get the integer
     * @param idx    the index which to start the parsing the integer
     * @return the integer value
     */
    public static final int getInteger(byte[] buffer, int idx) {
        // Four bytes must be available from idx. Example: {0x78, 0x56, 0x34, 0x12} gives
        // 0x12345678.
        return ByteBuffer.wrap(buffer, idx, ByteUtils.INT_LENGTH).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Get a byte array representation of a short
     * <p>
     * The short will be written in little-endian byte order.
     *
     * @param value the value to create a byte array of
     * @return byte array representation of the short
     */
    public static final byte[] getByteArray(short value) {
        // Example: 0x1234 becomes {0x34, 0x12}.
        return ByteBuffer.allocate(ByteUtils.SHORT_LENGTH).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    /**
     * Get a byte array representation of a int
     * <p>
     * The int will be written in little-endian byte order.
     *
     * @param value the value to create a byte array of
     * @return byte array representation of the int
     */
    public static final byte[] getByteArray(int value) {
        return ByteBuffer.allocate(ByteUtils.INT_LENGTH).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    /**
     * Get a list byte representation of a short
     * <p>
     * The short will be written in little-endian byte order.
     *
     * @param value the value to create a list byte representation of
     * @return a list of bytes
     */
    public static final List<Byte> getByteList(short value) {
        return Bytes.asList(getByteArray(value));
    }

    /**
     * Get byte array representation of a group of short values
     * <p>
     * The short values will be written in little-endian byte order.
     *
     * @param values the shorts to turn into bytes
     * @return a byte array containing the byte-order shorts values
     */
    public static final byte[] getByteArray(short... values) {
        // An empty argument list gives an empty array. Each value adds two bytes in argument
        // order, e.g. 0x0102 and 0x0304 give {0x02, 0x01, 0x04, 0x03}.
        byte[] shortBytes = new byte[0];
        for (short value : values) {
            shortBytes = Bytes.concat(shortBytes, getByteArray(value));
        }
        return shortBytes;
    }

    /**
     * Get a list byte representation of a group of short values
     * <p>
     * The short values will be written in little-endian byte order.
     *
     * @param values the short values to turn into a byte list
     * @return list of bytes of the provided short values
     */
    public static final List<Byte> getByteList(short... values) {
        return Bytes.asList(getByteArray(values));
    }

    /**
     * Find the index of a value in the byte array
     * <p>
     * Searches only the elements from start up to, but not including, end.
     *
     * @param array the array to search
     * @param value the value to find in the array
     * @param start the first element to search
     * @param end   the one-past-the-end element to search
     * @return the index of the value or -1 if the value is not found
     */
    public static final int indexOf(byte[] array, byte value, int start, int end) {
        // start equal to end is allowed and returns -1 without reading. The first match from start
        // wins.
        Preconditions.checkNotNull(array, "array is null");
        Preconditions.checkArgument(start <= end, "end is greater than start");
        Preconditions.checkArgument(start <= array.length, "start is greater than length");
        Preconditions.checkArgument(end <= array.length, "end is greater than length");
        for (int i = start; i < end; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
