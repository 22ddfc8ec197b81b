/*
 * Parses a decimal int, returning the default for malformed or out-of-range text; a null string
 * throws instead.
 */
package com.welviro.common;

import com.google.common.base.Preconditions;

public final class IntegerUtils {
    private IntegerUtils() {
    }

    public static final int parseDefault(String str, int defaultInteger) {
        Preconditions.checkNotNull(str, "parse is null");
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultInteger;
        }
    }
}
