/*
 * A view model that attaches its streams to a model through connectTo.
 */
package com.welviro.handsetmanagementtool.tabs;

public interface ViewModel<T> {

    void connectTo(T model);
}
