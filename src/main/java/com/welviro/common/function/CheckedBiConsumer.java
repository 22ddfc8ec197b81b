/*
 * A two-argument consumer whose accept is declared to throw E.
 */
package com.welviro.common.function;

@FunctionalInterface
public interface CheckedBiConsumer<T, U, E extends Exception> {
    void accept(T t, U u) throws E;
}
