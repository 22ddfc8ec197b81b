/*
 * Shared no-op RxJava callbacks: one Action constant and a generic Consumer factory that both
 * ignore their input.
 */
package com.welviro.handsetmanagementtool.utils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Functions that do nothing.
 */
public final class Functions {

  public static final Action EMPTY_ACTION = () -> {
  };

  private Functions() {
    //no-op
  }

  public static <T> Consumer<T> emptyConsumer() {
    return ignored -> {
    };
  }
}
