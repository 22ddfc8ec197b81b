/*
 * A two-argument function whose apply is declared to throw E.
 */
package com.welviro.common.function;

@FunctionalInterface
public interface CheckedBiFunction<T, U, R, E extends Exception> {
    R apply(T t, U u) throws E;
}
