/*
 * Reassembles a byte stream into framed messages. apply appends one byte at a time to a buffer,
 * first clearing the buffer if it already holds a whole message. getMessageLength works out the
 * expected message length from whichever header it finds. isMessageDone compares that length with
 * the buffer size, so a stream filter can pick out complete frames.
 */
package com.welviro.serial.parser;

import com.google.common.collect.ImmutableList;

import io.reactivex.functions.BiFunction;

import java.util.Collections;
import java.util.List;

public class ByteParser implements BiFunction<List<Byte>, Byte, List<Byte>> {

    public static final ImmutableList<Byte> CRLF = ImmutableList.of((byte)0x0D, (byte)0x0A);
    public static final ImmutableList<Byte> EEPROM_HEADER = ImmutableList.of((byte)0x4D, (byte)0x01);
    public static final ImmutableList<Byte> NORMAL_HEADER = ImmutableList.of((byte)0xFF, (byte)0xFE, (byte)0x4D);
    public static final ImmutableList<Byte> REQUEST_HEADER = ImmutableList.of((byte) 0xFF, (byte) 0xFF, (byte) 0x4D);
    public static final ImmutableList<Byte> REPEATER_EEPROM_HEADER = ImmutableList.of((byte)0x4D, (byte)0x02);
    
    private static final int EEPROM_HEADER_SIZE = 3;
    private static final int EEPROM_LENGTH_INDEX = 2;
    private static final int EEPROM_EXTRA_BYTE = 1;
    private static final int NORMAL_HEADER_SIZE = 5;
    private static final int NORMAL_LENGTH_INDEX = 4;
    private final static int CRC_LENGTH = 1;
    
    private static boolean containsSubsequence(List<?> list, List<?> subList) {
        return Collections.indexOfSubList(list, subList) != -1;
    }
    
    /**
     * Returns the smaller index of the two sequences that occur. If only one occurs its index is
     * used, and -1 is returned when neither does.
     */
    private static int headerStart(List<Byte> bytes, List<Byte> first, List<Byte> second) {
        final int index = Collections.indexOfSubList(bytes, first);
        final int other = Collections.indexOfSubList(bytes, second);
        return index == -1 || (other != -1 && other < index) ? other : index;
    }
    
    // The + 1 is for the CRC
    public static int getMessageLength(List<Byte> bytes) {
        int header_size = 0;
        int length_index = 0;
        int extra_byte = 0;
        int start = 0;
        
        
        // Normal and request headers are checked before the EEPROM ones, so they are used even
        // when an EEPROM sequence appears earlier in the buffer.
        if (containsSubsequence(bytes, NORMAL_HEADER) || containsSubsequence(bytes, REQUEST_HEADER)) {
            start = headerStart(bytes, NORMAL_HEADER, REQUEST_HEADER);
            header_size = NORMAL_HEADER_SIZE;
            length_index = NORMAL_LENGTH_INDEX;
            extra_byte = CRC_LENGTH;
        } else if (containsSubsequence(bytes, EEPROM_HEADER) || containsSubsequence(bytes, REPEATER_EEPROM_HEADER)) {
            start = headerStart(bytes, EEPROM_HEADER, REPEATER_EEPROM_HEADER);
            header_size = EEPROM_HEADER_SIZE;
            length_index = EEPROM_LENGTH_INDEX;
            extra_byte = CRC_LENGTH + EEPROM_EXTRA_BYTE;
        } else if (containsSubsequence(bytes, CRLF)) {
            // A buffer containing CRLF reports its own size, so isMessageDone is true at once and
            // the next apply call clears it.
            return bytes.size();
        } else {
            // -1 never equals a list size, so an unrecognised buffer keeps growing.
            return -1;
        }
        
        // Waits until the length byte can be read. For example, a normal header at index 0 needs
        // more than 5 bytes.
        if (bytes.size() > start + header_size) {
            final int length = Byte.toUnsignedInt(bytes.get(start + length_index));
            // Bytes before the header are counted in the total. A normal header at 0 with length
            // byte 3 gives 0 + 3 + 1 + 5 = 9; an EEPROM header at 0 with length 3 gives 0 + 3 + 2
            // + 3 = 8.
            return start + length + extra_byte + header_size;
        } else {
            return -1;
        }
        
    }
    
    public static boolean isMessageDone(List<Byte> bytes) {
        return bytes.size() == getMessageLength(bytes);
    }

    @Override
    public List<Byte> apply(List<Byte> list, Byte u) throws Exception {
        // Clearing before adding keeps the finished message in the list for downstream stages
        // until the next byte arrives.
        if (getMessageLength(list) == list.size()) {
            list.clear();
        }
        list.add(u);
        return list;
    }
    
}
