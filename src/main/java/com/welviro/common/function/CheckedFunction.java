/*
 * A one-argument function whose apply is declared to throw E.
 */
package com.welviro.common.function;

@FunctionalInterface
public interface CheckedFunction<T, R, E extends Exception> {
    R apply(T t) throws E;
}
