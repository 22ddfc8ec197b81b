package com.welviro.handsetmanagementtool.utils;

import com.google.common.base.Preconditions;

import hu.akarnokd.rxjava2.swing.SwingSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.text.JTextComponent;

/**
 * Provides bindings between ViewModels and Views.
 */
public final class RxViewModelToViewBindings {

  /**
   * All blocking bindings share this single thread. Their actions run one at a time in arrival
   * order, off the Swing event dispatch thread.
   */
  private static final ExecutorService service = Executors.newSingleThreadExecutor();

  private RxViewModelToViewBindings() {
    //no-op
  }

  /**
   * Binds ViewModel Boolean to a View. Use this method to specify a View onto which this binding
   * will be applied. The resulting disposable must be disposed for leak preventing.
   *
   * @param source the source {@link Observable}
   * @return a binding between ViewModel Boolean and View
   */
  public static final BooleanBindOfAble bindViewModelBoolean(final Observable<Boolean> source) {
    return new BooleanBindOfAble(source);
  }

  /**
   * Binds ViewModel String to a View. Use this method to specify a View onto which this binding
   * will be applied. The resulting disposable must be disposed for leak preventing.
   *
   * @param source the source {@link Observable}
   * @return a binding between ViewModel String and View
   */
  public static final StringBindOfAble bindViewModelString(final Observable<String> source) {
    return new StringBindOfAble(source);
  }

  /**
   * Binds ViewModel T Extends Object to a View. Use this method to specify a View onto which this
   * binding will be applied. The resulting disposable must be disposed for leak preventing.
   *
   * @param <T> the expected type
   * @param source the source {@link Observable}
   * @return a binding between ViewModel T and View
   */
  public static final <T> BindOfAble<T> bindViewModel(final Observable<T> source) {
    return new BindOfAble<>(source);
  }

  /**
   * Binds ViewModel T Extends Object to a View. Use this method to specify a View onto which this
   * binding will be applied. The resulting disposable must be disposed for leak preventing.
   *
   * @param <T> the expected type
   * @param source the source {@link Observable}
   * @return a blocking binding between ViewModel T and View
   */
  public static final <T> BindOfAbleBlocking<T> bindBlockingViewModel(final Observable<T> source) {
    return new BindOfAbleBlocking<>(source);
  }

  /**
   * A class that performs Boolean ViewModel and ... bindings.
   */
  public static final class BooleanBindOfAble {

    private static final String TARGET_IS_NULL = "target is null";
    private final Observable<Boolean> source;
    /**
     * This is null until a binding method is called. Each call replaces it, so only the latest
     * binding can be disposed through getDisposable.
     */
    private Disposable disposable;

    private BooleanBindOfAble(final Observable<Boolean> source) {
      super();

      this.source = source;
    }

    /**
     * Binds ViewModel Boolean to the enabled property of a Swing View. Use this method to specify
     * a View onto which this binding will be applied. The resulting disposable must be disposed
     * for leak preventing.
     *
     * @param view the {@link JComponent}
     */
    public final void toSwingViewEnabledPropertyOf(final JComponent view) {
      Preconditions.checkNotNull(view, TARGET_IS_NULL);

      // Swing components may only be changed on the event dispatch thread, so values emitted from
      // any thread are handed over to it first.
      disposable = source.observeOn(SwingSchedulers.edt()).subscribe(view::setEnabled);
    }

    /**
     * Binds ViewModel Boolean to Swing View, such as JProgressBar. Use this method to specify a
     * View
     * onto which this binding will be applied. The resulting disposable must be disposed for leak
     * preventing.
     *
     * @param view the JProgressBar
     */
    public final void toJProgressBarIndeterminable(final JProgressBar view) {
      Preconditions.checkNotNull(view, TARGET_IS_NULL);

      disposable = source.observeOn(SwingSchedulers.edt()).subscribe(view::setIndeterminate);
    }

    /**
     * Gets the disposable.
     *
     * @return the disposable
     */
    public final Disposable getDisposable() {
      return disposable;
    }
  }


  /**
   * A class that performs String ViewModel and ... bindings.
   */
  public static final class StringBindOfAble {

    private static final String TARGET_IS_NULL = "target is null";
    private final Observable<String> source;
    /**
     * This is null until a binding method is called. Each call replaces it, so only the latest
     * binding can be disposed through getDisposable.
     */
    private Disposable disposable;

    private StringBindOfAble(final Observable<String> source) {
      super();

      this.source = source;
    }

    /**
     * Binds ViewModel String to Swing View, such as JTextField. Use this method to specify a View
     * onto which this binding will be applied. The resulting disposable must be disposed for leak
     * preventing.
     *
     * @param view the {@link JTextComponent}
     */
    public final void toSwingViewText(final JTextComponent view) {
      Preconditions.checkNotNull(view, TARGET_IS_NULL);

      disposable = source.observeOn(SwingSchedulers.edt()).subscribe(view::setText);
    }

    /**
     * Binds ViewModel String to Swing View, such as JLabel. Use this method to specify a View
     * onto which this binding will be applied. The resulting disposable must be disposed for leak
     * preventing.
     *
     * @param view the {@link JLabel}
     */
    public final void toSwingViewLabel(final JLabel view) {
      Preconditions.checkNotNull(view, TARGET_IS_NULL);

      disposable = source.observeOn(SwingSchedulers.edt()).subscribe(view::setText);
    }

    /**
     * Binds ViewModel String to Swing View, such as JProgressBar label. Use this method to specify
     * a View onto which this binding will be applied. The resulting disposable must be disposed
     * for leak preventing.
     *
     * @param view the {@link JProgressBar}
     */
    public final void toSwingJProgressBarLabel(final JProgressBar view) {
      Preconditions.checkNotNull(view, TARGET_IS_NULL);

      // The bar shows this string only if string painting is turned on for it.
      disposable = source.observeOn(SwingSchedulers.edt()).subscribe(view::setString);
    }

    /**
     * Gets the disposable.
     *
     * @return the disposable
     */
    public final Disposable getDisposable() {
      return disposable;
    }
  }

  /**
   * A class that performs T ViewModel and ... bindings.
   *
   * @param <T> the generic type
   */
  public static final class BindOfAble<T> {

    private static final String ACTION_IS_NULL = "action is null";
    private final Observable<T> source;
    /**
     * This is null until a binding method is called. Each call replaces it, so only the latest
     * binding can be disposed through getDisposable.
     */
    private Disposable disposable;

    private BindOfAble(final Observable<T> source) {
      super();

      this.source = source;
    }

    /**
     * Binds ViewModel T to an Action (after value emission). Use this method to specify an Action
     * which will be performed after a value emission. The resulting disposable must be disposed
     * for leak preventing.
     *
     * @param action the next {@link Consumer}
     */
    public final void toAction(final Consumer<T> action) {
      Preconditions.checkNotNull(action, ACTION_IS_NULL);

      // Subscription and action both happen on the event dispatch thread. With no error consumer,
      // an error goes to the RxJavaPlugins error handler as OnErrorNotImplementedException.
      disposable = source.observeOn(SwingSchedulers.edt()).subscribeOn(SwingSchedulers.edt())
          .subscribe(action);
    }

    /**
     * Binds ViewModel T to an Action (after value emission). Use this method to specify an Action
     * which will be performed after a value emission. Also, to specify Action on error happened.
     * The resulting disposable must be disposed for leak preventing.
     *
     * @param action the next {@link Consumer}
     * @param onError an error {@link Consumer}
     */
    public final void toAction(final Consumer<T> action, final Consumer<Throwable> onError) {
      Preconditions.checkNotNull(action, ACTION_IS_NULL);
      Preconditions.checkNotNull(onError, "error is null");

      // onError also runs on the event dispatch thread, so it may update Swing components
      // directly.
      disposable = source.observeOn(SwingSchedulers.edt()).subscribeOn(SwingSchedulers.edt())
          .subscribe(action, onError);
    }

    /**
     * Gets the disposable.
     *
     * @return the disposable
     */
    public final Disposable getDisposable() {
      return disposable;
    }
  }

  /**
   * A class that performs blocking T ViewModel and ... bindings.
   *
   * @param <T> the generic type
   */
  public static final class BindOfAbleBlocking<T> {

    private final Observable<T> source;
    private Disposable disposable;

    private BindOfAbleBlocking(final Observable<T> source) {
      super();
      this.source = source;
    }

    /**
     * Binds ViewModel T to an Action (after value emission). Use this method to specify an Action
     * which will be performed after a value emission. The resulting disposable must be disposed
     * for leak preventing.
     *
     * @param action the {@link Consumer}
     */
    public final void toAction(final Consumer<T> action) {
      Preconditions.checkNotNull(action, "action is null");

      // The subscription happens on the event dispatch thread, but the action runs on the shared
      // worker thread. It may block without freezing the UI, but it must not touch Swing
      // components directly.
      disposable =
          source
              .observeOn(Schedulers.from(service))
              .subscribeOn(SwingSchedulers.edt())
              .subscribe(action);
    }

    /**
     * Binds ViewModel T to an Action (after value emission). Use this method to specify an Action
     * which will be performed after a value emission. Also, to specify Action on error happened.
     * The resulting disposable must be disposed for leak preventing.
     *
     * @param action the next {@link Consumer}
     * @param onError an error {@link Consumer}
     */
    public final void toAction(final Consumer<T> action, final Consumer<Throwable> onError) {
      Preconditions.checkNotNull(action, "action is null");
      Preconditions.checkNotNull(onError, "error is null");

      // Both the action and onError run on the shared worker thread, so neither may change Swing
      // components directly.
      disposable =
          source
              .observeOn(Schedulers.from(service))
              .subscribeOn(SwingSchedulers.edt())
              .subscribe(action, onError);
    }

    /**
     * Gets the disposable.
     *
     * @return the disposable
     */
    public final Disposable getDisposable() {
      return disposable;
    }
  }
}
