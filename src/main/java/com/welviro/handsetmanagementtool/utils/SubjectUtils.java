package com.welviro.handsetmanagementtool.utils;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Various utils for Subject.
 */
public final class SubjectUtils {

  private SubjectUtils() {
    //no-op
  }

  /**
   * Gets the value of BehaviorSubject with list and current selection.
   *
   * @param <T> the generic type
   * @param list the list
   * @param selected the selected
   *
   * @return the value
   */
  public static final <T> T getValue(final BehaviorSubject<List<T>> list, final BehaviorSubject<Integer> selected) {
    // Both subjects must already hold a value and the index must be in range. Otherwise a null
    // value or null unboxing throws NullPointerException, or get throws IndexOutOfBoundsException.
    return list.getValue().get(selected.getValue());
  }

  /**
   * Gets the index of BehaviorSubject with list.
   *
   * @param <T> the generic type
   * @param list the list
   * @param selected the selected
   *
   * @return the index
   */
  public static final <T> int getIndex(
      final BehaviorSubject<List<T>> list,
      final BehaviorSubject<T> selected) {
    // This matches by equals and returns the first occurrence. It returns -1 when the selected
    // value is absent from the list.
    return list.getValue().indexOf(selected.getValue());
  }

}
