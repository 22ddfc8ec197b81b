/*
 * Runs a consumer on a background task for each value a source Observable emits, and logs any
 * exception the consumer throws instead of passing it on. Callers get a ModelInvoker from
 * onEventFrom, call executeAsync, then use getDisposable to stop listening.
 */
package com.welviro.handsetmanagementtool.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RxModelInvoker {

  private static final Logger LOGGER = LoggerFactory.getLogger(RxModelInvoker.class);
  private RxModelInvoker() {
    //no-op
  }

  public static final <T> ModelInvoker<T> onEventFrom(final Observable<T> source) {
    return new ModelInvoker<>(source);
  }

  public static final class ModelInvoker<T> {

    private final Observable<T> source;
    private Disposable disposable;

    private ModelInvoker(final Observable<T> source) {
      super();

      this.source = source;
    }

    public final void executeAsync(final Consumer<T> onNext) {
      // Each call replaces the stored subscription. AsyncUtils subscribes at once, so every task
      // starts even though the returned Single is ignored.
      disposable = source.subscribe(
          t -> AsyncUtils.executeAsync(
              () -> {
                try {
                  onNext.accept(t);
                } catch (final Exception e) {
                  LOGGER.error("Error in consumer", e);
                }
              }));
    }

    public final Disposable getDisposable() {
      return disposable;
    }
  }
}
