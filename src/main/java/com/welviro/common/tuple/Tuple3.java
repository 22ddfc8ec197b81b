/*
 * Triple of final references with value semantics and two lexicographic orderings. compareTo
 * relies on each item being Comparable at run time and on non-null items on the left side, since
 * the static helper's casts are unchecked. comparator instead takes one Comparator per position
 * and hands nulls to them. equals and hashCode cover all three items, so equal triples hash alike.
 */
package com.welviro.common.tuple;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import java.util.Objects;

public class Tuple3<T0, T1, T2> implements Comparable<Tuple3<T0, T1, T2>> {
    private final T0 item0;
    private final T1 item1;
    private final T2 item2;

    public Tuple3(T0 item0, T1 item1, T2 item2) {
        this.item0 = item0;
        this.item1 = item1;
        this.item2 = item2;
    }

    public final T0 getItem0() {
        return item0;
    }

    public final T1 getItem1() {
        return item1;
    }

    public final T2 getItem2() {
        return item2;
    }

    // Trivially compare the components one at a time
    @Override
    public int compareTo(Tuple3<T0, T1, T2> that) {
        // Left-to-right comparison stops at the first nonzero result: (1, 2, 9) versus (1, 3, 0)
        // returns 2.compareTo(3), which is -1, and item2 is never compared.
        return compareTo(this, that);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check runs first, so null gives false; type arguments are not compared,
        // only item values through Objects.equals.
        if (!(obj instanceof Tuple3)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        Tuple3<?, ?, ?> that = (Tuple3) obj;
        return Objects.equals(this.getItem0(), that.getItem0())
                && Objects.equals(this.getItem1(), that.getItem1())
                && Objects.equals(this.getItem2(), that.getItem2());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getItem0(), getItem1(), getItem2());
    }

    @Override
    public String toString() {
        return "(" + getItem0() + ", " + getItem1() + ", " + getItem2() + ")";
    }

    private static <T0 extends Comparable<? super T0>, T1 extends Comparable<? super T1>, T2 extends Comparable<? super T2>> int compareTo(Tuple3<?, ?, ?> left, Tuple3<?, ?, ?> right) {
        Tuple3<T0, T1, T2> lhs = (Tuple3<T0, T1, T2>) left;
        Tuple3<T0, T1, T2> rhs = (Tuple3<T0, T1, T2>) right;

        int check1 = lhs.getItem0().compareTo(rhs.getItem0());
        if (check1 != 0) {
            return check1;
        }

        int check2 = lhs.getItem1().compareTo(rhs.getItem1());
        if (check2 != 0) {
            return check2;
        }

        return lhs.getItem2().compareTo(rhs.getItem2());
    }

    public static <T0, T1, T2> Comparator<Tuple3<T0, T1, T2>> comparator(Comparator<? super T0> t0comp, Comparator<? super T1> t1comp, Comparator<? super T2> t2comp) {
        // ComparisonChain skips the remaining comparators once one returns nonzero, so later
        // positions are consulted only on ties.
        return (lhs, rhs) ->
                ComparisonChain.start()
                        .compare(lhs.getItem0(), rhs.getItem0(), t0comp)
                        .compare(lhs.getItem1(), rhs.getItem1(), t1comp)
                        .compare(lhs.getItem2(), rhs.getItem2(), t2comp)
                        .result();
    }

    public static final <T0, T1, T2> Tuple3<T0, T1, T2> of(T0 item0, T1 item1, T2 item2) {
        return new Tuple3<>(item0, item1, item2);
    }
}
