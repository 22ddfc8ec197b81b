package com.welviro.common.tuple;

public final class Tuple0 implements Comparable<Tuple0> {
    private static final Tuple0 INSTANCE = new Tuple0();

    private Tuple0() {
    }

    @Override
    public int compareTo(Tuple0 that) {
        return 0;
    }

    @Override
    public String toString() {
        return "()";
    }

    public static Tuple0 instance() {
        return INSTANCE;
    }

}
