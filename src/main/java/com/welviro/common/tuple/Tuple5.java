/*
 * Five-item value object with the same design as the smaller tuples in this package: immutable
 * references, positional equality and hashing, and a lexicographic order that compares item0 first
 * and moves right only on ties. compareTo uses each item's natural order through a helper with
 * unchecked casts. comparator builds a Comparator from five per-position comparators chained by
 * Guava's ComparisonChain.
 */
package com.welviro.common.tuple;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import java.util.Objects;

/**
 * 5-tuple, or quintuple object, storing five objects. Provides natural
 * ordering and equivalence relation.
 */
public class Tuple5<T0, T1, T2, T3, T4> implements Comparable<Tuple5<T0, T1, T2, T3, T4>> {
    private final T0 item0;
    private final T1 item1;
    private final T2 item2;
    private final T3 item3;
    private final T4 item4;

    public Tuple5(T0 item0, T1 item1, T2 item2, T3 item3, T4 item4) {
        this.item0 = item0;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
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

    public final T3 getItem3() {
        return item3;
    }

    public final T4 getItem4() {
        // All five getters are final, so a subclass cannot change what equals, hashCode, toString
        // and the orderings read.
        return item4;
    }

    // Trivially compare the components one at a time
    @Override
    public int compareTo(Tuple5<T0, T1, T2, T3, T4> that) {
        return compareTo(this, that);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof comes before the identity check, so null yields false before any cast;
        // generic arguments are not compared.
        if (!(obj instanceof Tuple5)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        Tuple5<?, ?, ?, ?, ?> that = (Tuple5) obj;
        return Objects.equals(this.getItem0(), that.getItem0())
                && Objects.equals(this.getItem1(), that.getItem1())
                && Objects.equals(this.getItem2(), that.getItem2())
                && Objects.equals(this.getItem3(), that.getItem3())
                && Objects.equals(this.getItem4(), that.getItem4());
    }

    @Override
    public String toString() {
        // Items are joined with ", " inside parentheses, and a null item prints as null, e.g. (1,
        // null, x, 2.0, y).
        return "(" + getItem0() + ", " + getItem1() + ", " + getItem2() + ", " + getItem3() + ", " + getItem4()+ ")";
    }

    @Override
    public int hashCode() {
        // Five null items hash to 31 to the fifth power, 28629151, since Objects.hash starts at 1,
        // multiplies by 31 per item and adds 0 for null.
        return Objects.hash(getItem0(), getItem1(), getItem2(), getItem3(), getItem4());
    }

    private static <T0 extends Comparable<? super T0>, T1 extends Comparable<? super T1>, T2 extends Comparable<? super T2>, T3 extends Comparable<? super T3>, T4 extends Comparable<? super T4>> int compareTo(Tuple5<?, ?, ?, ?, ?> left, Tuple5<?, ?, ?, ?, ?> right) {
        Tuple5<T0, T1, T2, T3, T4> lhs = (Tuple5<T0, T1, T2, T3, T4>) left;
        Tuple5<T0, T1, T2, T3, T4> rhs = (Tuple5<T0, T1, T2, T3, T4>) right;

        // Each check returns at the first nonzero result. A null item on the left throws
        // NullPointerException when reached, and a non-Comparable item fails the unchecked cast at
        // that point.
        int check1 = lhs.getItem0().compareTo(rhs.getItem0());
        if (check1 != 0) {
            return check1;
        }

        int check2 = lhs.getItem1().compareTo(rhs.getItem1());
        if (check2 != 0) {
            return check2;
        }

        int check3 = lhs.getItem2().compareTo(rhs.getItem2());
        if (check3 != 0) {
            return check3;
        }

        int check4 = lhs.getItem3().compareTo(rhs.getItem3());
        if (check4 != 0) {
            return check4;
        }

        return lhs.getItem4().compareTo(rhs.getItem4());
    }

    public static <T0, T1, T2, T3, T4> Comparator<Tuple5<T0, T1, T2, T3, T4>> comparator(Comparator<? super T0> t0comp, Comparator<? super T1> t1comp, Comparator<? super T2> t2comp, Comparator<? super T3> t3comp, Comparator<? super T4> t4comp) {
        // Each comparator receives the raw items, nulls included; once one returns nonzero the
        // chain skips the rest and result() reports that outcome.
        return (lhs, rhs) ->
                ComparisonChain.start()
                        .compare(lhs.getItem0(), rhs.getItem0(), t0comp)
                        .compare(lhs.getItem1(), rhs.getItem1(), t1comp)
                        .compare(lhs.getItem2(), rhs.getItem2(), t2comp)
                        .compare(lhs.getItem3(), rhs.getItem3(), t3comp)
                        .compare(lhs.getItem4(), rhs.getItem4(), t4comp)
                        .result();
    }

    public static final <T0, T1, T2, T3, T4> Tuple5<T0, T1, T2, T3, T4> of(T0 item0, T1 item1, T2 item2, T3 item3, T4 item4) {
        return new Tuple5<>(item0, item1, item2, item3, item4);
    }

}
