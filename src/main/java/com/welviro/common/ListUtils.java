package com.welviro.common;

import com.google.common.primitives.Ints;

import java.util.List;
import java.util.function.Predicate;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * The list is backed by the array: set() writes through to it, the size is fixed, and nulls
     * are rejected.
     */
    public static List<Integer> from(int[] array) {
        return Ints.asList(array);
    }

    /**
     * @return the index of the first element matching {@code predicate}, or -1 if none does
     */
    public static <T> int find(List<T> list, Predicate<? super T> predicate) {
        for (int i = 0; i < list.size(); i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
