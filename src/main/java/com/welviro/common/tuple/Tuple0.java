/*
 * Holds one shared Tuple0 instance, a value that carries no data.
 */
package com.welviro.common.tuple;

public final class Tuple0 {
    private static final Tuple0 INSTANCE = new Tuple0();

    private Tuple0() {
    }

    public static Tuple0 instance() {
        return INSTANCE;
    }

}
