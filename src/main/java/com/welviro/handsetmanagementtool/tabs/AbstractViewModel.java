/*
 * Base for view models, holding one shared button-enabled flag that starts true and replays its
 * latest value.
 */
package com.welviro.handsetmanagementtool.tabs;

import io.reactivex.subjects.BehaviorSubject;

public abstract class AbstractViewModel<T> implements ViewModel<T> {

    private final BehaviorSubject<Boolean> buttonEnabled = BehaviorSubject.createDefault(true);

    public final BehaviorSubject<Boolean> buttonEnabled() {
        return buttonEnabled;
    }
}
