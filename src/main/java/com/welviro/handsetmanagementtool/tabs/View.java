/*
 * A view that wires its components to a given object through bind.
 */
package com.welviro.handsetmanagementtool.tabs;

public interface View<T> {

    void bind(T t);
}
