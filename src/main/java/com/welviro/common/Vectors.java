/*
 * Creates a Vector sized to exactly the given elements, kept in argument order; a null array
 * throws NullPointerException.
 */
package com.welviro.common;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Vector;

public class Vectors {
    private Vectors() {
    }

    @SafeVarargs
    public static <E> Vector<E> newVector(E... elements) {
        Preconditions.checkNotNull(elements);
        Vector<E> vector = new Vector<>(elements.length);
        Collections.addAll(vector, elements);
        return vector;
    }
}
