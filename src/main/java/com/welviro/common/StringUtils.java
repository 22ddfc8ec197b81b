package com.welviro.common;

import com.google.common.primitives.Bytes;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return the index of the first character of {@code str} that is not in {@code allowed}, or -1 if there is none
     */
    public static int indexOfAnyBut(String str, String allowed) {
        return indexOfAnyBut(str, allowed, 0);
    }

    /**
     * Scans from start on; a start at or past the end returns -1, and a negative start throws from
     * charAt.
     */
    public static int indexOfAnyBut(String str, String allowed, int start) {
        for (int i = start; i < str.length(); i++) {
            if (allowed.indexOf(str.charAt(i)) < 0) {
                return i;
            }
        }
        return -1;
    }

    public static boolean containsOnlyNumbers(String str) {
        return containsOnlyNumbers(str, "");
    }

    /**
     * @return true if {@code str} holds only the digits 0-9 and the characters of {@code alsoAllowed}
     */
    public static boolean containsOnlyNumbers(String str, String alsoAllowed) {
        // An empty str has no disallowed character and so counts as numbers only; e.g. ("12-3",
        // "-") is true.
        return indexOfAnyBut(str, "0123456789" + alsoAllowed) == -1;
    }

    public static int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }

    /**
     * @return the bytes of {@code str} in {@code charset} followed by a 0x00 terminator
     */
    public static List<Byte> getCStringList(String str, Charset charset) {
        // The terminator is one byte even in a multi-byte charset; a string encoding to n bytes
        // gives n + 1.
        return Bytes.asList(Bytes.concat(str.getBytes(charset), new byte[]{0x00}));
    }

    /**
     * @return {@code data} without its trailing 0x00 bytes
     */
    public static byte[] trimNullBytes(byte[] data) {
        int end = data.length;
        // Only the tail is trimmed, so zeros inside stay; e.g. [1, 0, 2, 0, 0] becomes [1, 0, 2].
        while (end > 0 && data[end - 1] == 0x00) {
            end--;
        }
        return Arrays.copyOf(data, end);
    }

    public static byte[] trimNullBytes(List<Byte> data) {
        return trimNullBytes(Bytes.toArray(data));
    }

    /**
     * Drops the type byte {@code data[0]}, strips the trailing 0x00 padding and decodes the rest.
     */
    public static String trimNullBytesAndTypeByte(byte[] data, Charset charset) {
        // data must hold at least the type byte; an empty array throws from copyOfRange.
        return new String(trimNullBytes(Arrays.copyOfRange(data, 1, data.length)), charset);
    }

    /**
     * @return the index of the {@code ordinal}-th occurrence of {@code search} in {@code str}, or -1
     */
    public static int ordinalIndexOf(String str, String search, int ordinal) {
        int index = -1;
        for (int i = 0; i < ordinal; i++) {
            // Each search starts one past the last hit, so overlapping matches count: ("aaa",
            // "aa", 2) gives 1. An ordinal of 0 or less returns -1.
            index = str.indexOf(search, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    public static boolean startsWithIgnoreCase(String str, String prefix) {
        // A prefix longer than str gives false; an empty prefix gives true.
        return str.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
