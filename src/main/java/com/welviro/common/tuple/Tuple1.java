/*
 * Wraps one final reference with value semantics: equals and hashCode follow the item, and
 * ordering uses either its natural order or a supplied Comparator.
 */
package com.welviro.common.tuple;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;
import java.util.Objects;

public class Tuple1<T> implements Comparable<Tuple1<T>> {
    private final T item;

    public Tuple1(T item) {
        this.item = item;
    }

    public final T getItem() {
        return item;
    }

    @Override
    public int compareTo(Tuple1<T> that) {
        // The static helper's unchecked casts require the item to be Comparable at run time, and a
        // null item on this side throws NullPointerException.
        return compareTo(this, that);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null and ignores type arguments.
        if (!(obj instanceof Tuple1)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        Tuple1<?> that = (Tuple1) obj;
        return Objects.equals(this.getItem(), that.getItem());
    }

    @Override
    public int hashCode() {
        // A null item hashes to 0.
        return Objects.hashCode(getItem());
    }

    @Override
    public String toString() {
        return "(" + getItem() + ")";
    }

    private static <T1 extends Comparable<? super T1>> int compareTo(Tuple1<?> left, Tuple1<?> right) {
        Tuple1<T1> lhs = (Tuple1<T1>) left;
        Tuple1<T1> rhs = (Tuple1<T1>) right;

        return lhs.getItem().compareTo(rhs.getItem());
    }

    public static <T> Comparator<Tuple1<T>> comparator(Comparator<? super T> t1comp) {
        // Null items go straight to t1comp.
        return (lhs, rhs) ->
                ComparisonChain.start().compare(lhs.getItem(), rhs.getItem(), t1comp).result();
    }

    public static final <T> Tuple1<T> of(T item) {
        return new Tuple1<>(item);
    }

}
