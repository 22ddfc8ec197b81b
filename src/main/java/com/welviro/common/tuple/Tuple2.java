/*
 * Pair with value semantics: equals, hashCode and toString cover both items in order. It offers
 * two orderings, the natural one through compareTo and a caller-built one through comparator. Both
 * are lexicographic, deciding on item0 and reaching item1 only on a tie.
 */
package com.welviro.common.tuple;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import java.util.Objects;

/**
 * 2-tuple, or pair object, storing two objects. Provides natural
 * ordering and equivalence relation.
 */
public class Tuple2<T0, T1> implements Comparable<Tuple2<T0, T1>> {
    private final T0 item0;
    private final T1 item1;

    public Tuple2(T0 item0, T1 item1) {
        this.item0 = item0;
        this.item1 = item1;
    }

    /**
     * Getters are final, so equals, hashCode and compareTo, which read through them, always see
     * the stored fields.
     */
    public final T0 getItem0() {
        return item0;
    }

    public final T1 getItem1() {
        return item1;
    }

    @Override
    public int compareTo(Tuple2<T0, T1> that) {
        return compareTo(this, that);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Tuple2)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        Tuple2<?, ?> that = (Tuple2) obj;
        return Objects.equals(this.getItem0(), that.getItem0())
                && Objects.equals(this.getItem1(), that.getItem1());
    }

    @Override
    public int hashCode() {
        // Objects.hash computes 31 * (31 + h0) + h1 with null counting as 0, so (null, null)
        // hashes to 961 and equal pairs hash alike.
        return Objects.hash(getItem0(), getItem1());
    }

    @Override
    public String toString() {
        return "(" + getItem0() + ", " + getItem1() + ")";
    }

    private static <T0 extends Comparable<? super T0>, T1 extends Comparable<? super T1>> int compareTo(Tuple2<?, ?> left, Tuple2<?, ?> right) {
        Tuple2<T0, T1> lhs = (Tuple2<T0, T1>) left;
        Tuple2<T0, T1> rhs = (Tuple2<T0, T1>) right;

        // Example: (1, "z") against (2, "a") returns a negative value here without looking at
        // item1; (1, "b") against (1, "a") falls through and returns "b".compareTo("a"), which is
        // 1.
        int check1 = lhs.getItem0().compareTo(rhs.getItem0());
        if (check1 != 0) {
            return check1;
        }

        return lhs.getItem1().compareTo(rhs.getItem1());
    }

    public static <T0, T1> Comparator<Tuple2<T0, T1>> comparator(Comparator<? super T0> t0comp, Comparator<? super T1> t1comp) {
        return (lhs, rhs) ->
                ComparisonChain.start()
                        .compare(lhs.getItem0(), rhs.getItem0(), t0comp)
                        .compare(lhs.getItem1(), rhs.getItem1(), t1comp)
                        .result();
    }

    public static final <T0, T1> Tuple2<T0, T1> of(T0 item0, T1 item1) {
        return new Tuple2<>(item0, item1);
    }

}
