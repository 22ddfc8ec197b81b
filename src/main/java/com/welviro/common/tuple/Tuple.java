/*
 * Static factories that pick a tuple class by argument count, so Tuple.of(a, b) yields a Tuple2;
 * each overload only forwards to that class's own of method.
 */
package com.welviro.common.tuple;

public interface Tuple {
    /**
     * With no arguments the result comes from Tuple0.instance() rather than from a constructor.
     */
    static Tuple0 of() {
        return Tuple0.instance();
    }

    static <T> Tuple1<T> of(T item) {
        return Tuple1.of(item);
    }

    static <T0, T1> Tuple2<T0, T1> of(T0 item0, T1 item1) {
        return Tuple2.of(item0, item1);
    }

    static <T0, T1, T2> Tuple3<T0, T1, T2> of(T0 item0, T1 item1, T2 item2) {
        return Tuple3.of(item0, item1, item2);
    }

    static <T0, T1, T2, T3> Tuple4<T0, T1, T2, T3> of(T0 item0, T1 item1, T2 item2, T3 item3) {
        return Tuple4.of(item0, item1, item2, item3);
    }

    static <T0, T1, T2, T3, T4> Tuple5<T0, T1, T2, T3, T4> of(T0 item0, T1 item1, T2 item2, T3 item3, T4 item4) {
        return Tuple5.of(item0, item1, item2, item3, item4);
    }
}
