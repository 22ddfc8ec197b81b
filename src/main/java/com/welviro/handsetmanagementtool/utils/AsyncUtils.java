package com.welviro.handsetmanagementtool.utils;

import com.welviro.handsetmanagementtool.frame.FinishedIndicator;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.AsyncSubject;

import java.util.concurrent.Callable;

/**
 * The Class AsyncUtils.
 */
public final class AsyncUtils {

  /**
   * Instantiates a new async utils. Private to prevent instantiation.
   */
  private AsyncUtils() {
    //no-op
  }

  /**
   * Executes the {@link Callable} asynchronously. This is helper function for the RxJava 2. In case
   * of calling by multiple threads the {@link Callable} performed {@code n} times, where {@code n}
   * of counts of thread invokes the method.
   *
   * @param callable the callable
   * @param <T> the generic type
   * @return the {@link Single}
   */
  public static final <T> Single<T> executeAsync(final Callable<T> callable) {
    // AsyncSubject emits only its last value, and only once it completes, so a subscriber that
    // arrives after the work finished still receives the result.
    final AsyncSubject<T> resultSubject = AsyncSubject.create();
    final Observable<T> observable = Observable.fromCallable(callable);

    // The callable starts running on the io scheduler as soon as this method is called, not when
    // the returned Single is subscribed, and it runs once per call.
    final Disposable asyncOp =
        observable.subscribeOn(Schedulers.io()).subscribe(
            t -> {
              resultSubject.onNext(t);
              resultSubject.onComplete();
            },
            e -> {
              resultSubject.onError(e);
              resultSubject.onComplete();
            });

    // Disposing a subscription to the returned Single also disposes asyncOp, so work that has not
    // finished yet is dropped.
    return resultSubject
        .doOnDispose(asyncOp::dispose)
        //share- in order to deliver result to the each consequence directly
        .share()
        //must be single- due to only one operation is performed, the singleton operation should be
        // returned
        .singleOrError();
  }

  /**
   * Executes the {@link Runnable} asynchronously. This is helper function for the RxJava 2. In case
   * of calling by multiple threads the {@link Runnable} performed {@code n} times, where {@code n}
   * of counts of thread invokes the method.
   *
   * @param runnable the runnable
   * @return the {@link Single}
   */
  public static final Single<FinishedIndicator> executeAsync(final Runnable runnable) {
    // A Single cannot emit null, so the shared FinishedIndicator.INSTANCE is the value that
    // signals that the runnable has finished.
    return executeAsync(() -> {
      runnable.run();
      return FinishedIndicator.INSTANCE;
    });
  }
}
