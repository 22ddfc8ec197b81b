/*
 * A value supplier whose get is declared to throw E.
 */
package com.welviro.common.function;

@FunctionalInterface
public interface CheckedSupplier<T, E extends Exception> {
    T get() throws E;
}
