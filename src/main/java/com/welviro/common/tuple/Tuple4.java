/*
 * Four-item value object whose final fields are set once in the constructor and read through final
 * getters by equals, hashCode, toString and both orderings. Ordering is lexicographic over item0
 * to item3, either by natural order via compareTo or by four caller-supplied comparators via
 * comparator, and the first position that differs decides. equals treats nulls in matching
 * positions as equal, and hashCode folds the same four items, so equal tuples hash alike.
 */
package com.welviro.common.tuple;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import java.util.Objects;

public class Tuple4<T0, T1, T2, T3> implements Comparable<Tuple4<T0, T1, T2, T3>> {
    private final T0 item0;
    private final T1 item1;
    private final T2 item2;
    private final T3 item3;

    public Tuple4(T0 item0, T1 item1, T2 item2, T3 item3) {
        this.item0 = item0;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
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

    // Trivially compare the components one at a time
    @Override
    public int compareTo(Tuple4<T0, T1, T2, T3> that) {
        // The helper's unchecked casts mean any item reached in the comparison must be Comparable
        // at run time, and a null item on this side throws NullPointerException when its turn
        // comes. Positions after the first difference are not touched.
        return compareTo(this, that);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Tuple4)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        Tuple4<?, ?, ?, ?> that = (Tuple4) obj;
        return Objects.equals(this.getItem0(), that.getItem0())
                && Objects.equals(this.getItem1(), that.getItem1())
                && Objects.equals(this.getItem2(), that.getItem2())
                && Objects.equals(this.getItem3(), that.getItem3());
    }

    @Override
    public int hashCode() {
        // Objects.hash starts at 1 and for each item multiplies by 31 and adds its hash, with null
        // counting as 0; four nulls give 923521.
        return Objects.hash(getItem0(), getItem1(), getItem2(), getItem3());
    }

    @Override
    public String toString() {
        return "(" + getItem0() + ", " + getItem1() + ", " + getItem2() + ", " + getItem3() + ")";
    }

    private static <T0 extends Comparable<? super T0>, T1 extends Comparable<? super T1>, T2 extends Comparable<? super T2>, T3 extends Comparable<? super T3>> int compareTo(Tuple4<?, ?, ?, ?> left, Tuple4<?, ?, ?, ?> right) {
        Tuple4<T0, T1, T2, T3> lhs = (Tuple4<T0, T1, T2, T3>) left;
        Tuple4<T0, T1, T2, T3> rhs = (Tuple4<T0, T1, T2, T3>) right;

        int check1 = lhs.getItem0().compareTo(rhs.getItem0());
        if (check1 != 0) {
            return check1;
        }

        int check2 = lhs.getItem1().compareTo(rhs.getItem1());
        if (check2 != 0) {
            return check2;
        }

        // Reached only when item0 and item1 compare equal: (1, 1, 5, 0) against (1, 1, 4, 9)
        // returns a positive value here.
        int check3 = lhs.getItem2().compareTo(rhs.getItem2());
        if (check3 != 0) {
            return check3;
        }

        return lhs.getItem3().compareTo(rhs.getItem3());
    }

    public static <T0, T1, T2, T3> Comparator<Tuple4<T0, T1, T2, T3>> comparator(Comparator<? super T0> t0comp, Comparator<? super T1> t1comp, Comparator<? super T2> t2comp, Comparator<? super T3> t3comp) {
        return (lhs, rhs) ->
                ComparisonChain.start()
                        .compare(lhs.getItem0(), rhs.getItem0(), t0comp)
                        .compare(lhs.getItem1(), rhs.getItem1(), t1comp)
                        .compare(lhs.getItem2(), rhs.getItem2(), t2comp)
                        .compare(lhs.getItem3(), rhs.getItem3(), t3comp)
                        .result();
    }

    public static final <T0, T1, T2, T3> Tuple4<T0, T1, T2, T3> of(T0 item0, T1 item1, T2 item2, T3 item3) {
        return new Tuple4<>(item0, item1, item2, item3);
    }
}
