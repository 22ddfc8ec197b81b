package com.welviro.handsetmanagementtool.utils;

import com.google.common.base.Preconditions;

import hu.akarnokd.rxjava2.swing.SwingObservable;
import hu.akarnokd.rxjava2.swing.SwingSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.awt.event.ActionEvent;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.text.JTextComponent;

/**
 * Provides bindings between Views and ViewModels, the twin of {@link RxViewModelToViewBindings}.
 * A value binding passes on a View's value if it differs from the ViewModel's one when the View
 * changed and once the events queued with the change have run, and the View still shows it, so a
 * change that the ViewModel made itself is not sent back to it.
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
    // Both selection states are valid, so the filter drops nothing.
    return settled(SwingObservable.itemSelection(view), view::isSelected, selected -> true);
  }

  /**
   * Binds the text of a text field to a ViewModel.
   *
   * @param view the {@link JTextComponent}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<String> bindSwingView(final JTextComponent view) {
    return settled(SwingObservable.document(view), view::getText, text -> true);
  }

  /**
   * Binds the selected index of a combo box to a ViewModel.
   *
   * @param view the {@link JComboBox}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<Integer> bindComboBoxIndex(final JComboBox<?> view) {
    // An index of -1 means nothing is selected and is not passed on.
    return settled(SwingObservable.actions(view), view::getSelectedIndex, index -> index >= 0);
  }

  /**
   * Binds the selected item of a combo box to a ViewModel.
   *
   * @param view the {@link JComboBox}
   * @return a binding between View and ViewModel
   */
  public static final ViewBindOfAble<String> bindComboBoxItem(final JComboBox<String> view) {
    // String.valueOf would turn a null item into "null", so the filter drops events while nothing
    // is selected.
    return settled(SwingObservable.actions(view), () -> String.valueOf(view.getSelectedItem()),
        item -> view.getSelectedItem() != null);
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
    // Only the final event of a selection change passes; the row is -1 when the selection is
    // cleared.
    return new ViewBindOfAble<>(SwingObservable.listSelection(view.getSelectionModel())
        .filter(event -> !event.getValueIsAdjusting())
        .map(event -> view.getSelectedRow()));
  }

  /**
   * Reads the View's value at each event on the Swing thread (a change made on another thread is
   * not the user's); {@link ViewBindOfAble#toViewModel} passes it on once the events queued before
   * it have run (e.g. the ViewModel's later values on their way to the View) if the View still
   * shows it.
   */
  private static <T> ViewBindOfAble<T> settled(final Observable<?> events, final Callable<T> value,
      final Predicate<T> valid) {
    // Events raised off the Swing thread are dropped before the value is read.
    return new ViewBindOfAble<>(events.filter(event -> SwingUtilities.isEventDispatchThread())
        .map(event -> value.call()).filter(valid), value);
  }

  /**
   * A class that performs View and ViewModel T bindings.
   *
   * @param <T> the generic type
   */
  public static final class ViewBindOfAble<T> {

    private final Observable<T> source;
    private final Callable<T> shown;

    private ViewBindOfAble(final Observable<T> source) {
      // Without a shown value, events go on directly with no settle-and-recheck step.
      this(source, null);
    }

    private ViewBindOfAble(final Observable<T> source, final Callable<T> shown) {
      super();

      this.source = source;
      this.shown = shown;
    }

    /**
     * Binds the View to a ViewModel subject. A {@link BehaviorSubject} gets only the values that
     * differ from its current value, both when the View changes and when it is passed on.
     *
     * @param subject the ViewModel's {@link Subject}
     */
    public final void toViewModel(final Subject<T> subject) {
      Preconditions.checkNotNull(subject, "subject is null");

      // A subject other than a BehaviorSubject has no current value, so every value counts as
      // changed.
      final Predicate<T> changed = value -> !(subject instanceof BehaviorSubject)
          || !Objects.equals(((BehaviorSubject<T>) subject).getValue(), value);
      Observable<T> values = source;
      if (shown != null) {
        // observeOn queues the value behind the events already queued on the Swing thread; it is
        // dropped if the View no longer shows it by then.
        values = values.filter(changed).observeOn(SwingSchedulers.edt())
            .filter(value -> Objects.equals(value, shown.call()));
      }
      // changed is checked again, since the subject may have got the same value while this one
      // waited.
      values.filter(changed).subscribe(subject::onNext);
    }
  }
}
