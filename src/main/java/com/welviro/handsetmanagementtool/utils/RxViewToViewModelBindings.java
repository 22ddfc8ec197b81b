package com.welviro.handsetmanagementtool.utils;

import com.google.common.base.Preconditions;

import hu.akarnokd.rxjava2.swing.SwingObservable;
import hu.akarnokd.rxjava2.swing.SwingSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.TableModelEvent;
import javax.swing.text.JTextComponent;

/**
 * Provides bindings between Views and ViewModels, the twin of {@link RxViewModelToViewBindings}.
 * A value binding reads the View after the events queued with its change have run, and passes on
 * only a value that differs from the ViewModel's current one, so a change that the ViewModel made
 * itself is not sent back to it.
 */
public final class RxViewToViewModelBindings {

  private RxViewToViewModelBindings() {
    //no-op
  }

  /**
   * Binds the clicks of a button to a ViewModel.
   *
   * @param view the {@link JButton}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<ActionEvent> bindSwingView(final JButton view) {
    return new ViewBindOfAble<>(SwingObservable.actions(view));
  }

  /**
   * Binds the selected state of a check box or radio button to a ViewModel.
   *
   * @param view the {@link JToggleButton}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<Boolean> bindSwingView(final JToggleButton view) {
    return new ViewBindOfAble<>(afterEvents(SwingObservable.itemSelection(view)).map(event -> view.isSelected()));
  }

  /**
   * Binds the text of a text field to a ViewModel.
   *
   * @param view the {@link JTextComponent}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<String> bindSwingView(final JTextComponent view) {
    return new ViewBindOfAble<>(afterEvents(SwingObservable.document(view)).map(event -> view.getText()));
  }

  /**
   * Binds the selected index of a combo box to a ViewModel.
   *
   * @param view the {@link JComboBox}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<Integer> bindComboBoxIndex(final JComboBox<?> view) {
    return new ViewBindOfAble<>(afterEvents(SwingObservable.actions(view)).map(event -> view.getSelectedIndex())
        .filter(index -> index >= 0));
  }

  /**
   * Binds the selected item of a combo box to a ViewModel.
   *
   * @param view the {@link JComboBox}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<String> bindComboBoxItem(final JComboBox<String> view) {
    return new ViewBindOfAble<>(afterEvents(SwingObservable.actions(view))
        .filter(event -> view.getSelectedItem() != null).map(event -> (String) view.getSelectedItem()));
  }

  /**
   * Binds the changes of a table's model to a ViewModel; the event's source is the table model.
   *
   * @param view the {@link JTable}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<TableModelEvent> bindJTableChange(final JTable view) {
    return new ViewBindOfAble<>(SwingObservable.tableModel(view.getModel()));
  }

  /**
   * Binds the selected row of a table to a ViewModel.
   *
   * @param view the {@link JTable}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<Integer> bindJTableSelection(final JTable view) {
    return new ViewBindOfAble<>(SwingObservable.listSelection(view.getSelectionModel())
        .filter(event -> !event.getValueIsAdjusting())
        .map(event -> view.getSelectedRow()));
  }

  /**
   * Delays a View's events until the events queued before them have run, e.g. the ViewModel's
   * later values on their way to the View.
   */
  private static <E> Observable<E> afterEvents(final Observable<E> events) {
    return events.observeOn(SwingSchedulers.edt());
  }

  /**
   * A class that performs View and ViewModel T bindings.
   *
   * @param <T> the generic type
   */
  public static final class ViewBindOfAble<T> {

    private final Observable<T> source;
    private Disposable disposable;

    private ViewBindOfAble(final Observable<T> source) {
      super();

      this.source = source;
    }

    /**
     * Binds the View to a ViewModel subject. A {@link BehaviorSubject} gets only the values that
     * differ from its current value.
     *
     * @param subject the ViewModel's {@link Subject}
     */
    public final void toViewModel(final Subject<T> subject) {
      Preconditions.checkNotNull(subject, "subject is null");

      disposable = source
          .filter(value -> !(subject instanceof BehaviorSubject)
              || !Objects.equals(((BehaviorSubject<T>) subject).getValue(), value))
          .subscribe(subject::onNext);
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
