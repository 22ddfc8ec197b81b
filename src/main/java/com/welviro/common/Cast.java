/*
 * Casts an object through the given Class; null passes through, and a mismatch throws
 * ClassCastException.
 */
package com.welviro.common;

public final class Cast {

    private Cast() {
    }

    public static final <T> T to(Object source, Class<T> clazz) {
        return clazz.cast(source);
    }
}
