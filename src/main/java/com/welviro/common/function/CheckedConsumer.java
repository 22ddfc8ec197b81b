/*
 * A one-argument consumer whose accept is declared to throw E.
 */
package com.welviro.common.function;

@FunctionalInterface
public interface CheckedConsumer<T, E extends Exception> {
    void accept(T t) throws E;
}
