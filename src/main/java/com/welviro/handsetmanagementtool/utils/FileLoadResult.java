package com.welviro.handsetmanagementtool.utils;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * The Class FileLoadResult. The generic class which holds the result of a file reading operation.
 */
public final class FileLoadResult<T> {

  /**
   * A failed load always carries an empty list rather than null, so callers can read content
   * without checking validity first. The list is kept as given, without a copy.
   */
  private final List<T> content;
  private final boolean result;
  private final String fileName;

  /**
   * Instantiates a new file read result.
   *
   * @param result the result
   * @param fileName the file name
   */
  private FileLoadResult(final boolean result, final String fileName) {
    // Collections.emptyList() is immutable, so the content of a failed result cannot be added to.
    this(result, fileName, Collections.emptyList());
  }

  /**
   * Instantiates a new file read result.
   *
   * @param content the content
   * @param fileName the file name
   */
  private FileLoadResult(final List<T> content, final String fileName) {
    // A result built from content is always valid, even when the list is empty.
    this(true, fileName, content);
  }

  /**
   * Instantiates a new file read result.
   *
   * @param result the result
   * @param fileName the file name
   * @param content the content
   */
  private FileLoadResult(
      final boolean result,
      final String fileName,
      final List<T> content) {
    super();

    // Both checks run before any field is set, so a null name or list throws NullPointerException
    // and no instance is created.
    Preconditions.checkNotNull(fileName, "fileName is null");
    Preconditions.checkNotNull(content, "content is null");

    this.result = result;
    this.fileName = fileName;
    this.content = content;
  }

  /**
   * Of result type.
   *
   * @param <T> the generic type
   * @param result the result
   * @param fileName the file name
   * @return the file read result
   */
  public static final <T> FileLoadResult<T> of(final boolean result, final String fileName) {
    // of(true, name) gives a valid result whose content is an empty list.
    return new FileLoadResult<>(result, fileName);
  }

  /**
   * Of content type.
   *
   * @param <T> the generic type
   * @param content the content
   * @param fileName the file name
   * @return the file read result
   */
  public static final <T> FileLoadResult<T> of(final List<T> content, final String fileName) {
    return new FileLoadResult<>(content, fileName);
  }

  /**
   * Checks if is valid.
   *
   * @return true, if is valid
   */
  public final boolean isValid() {
    // Validity comes only from the flag. A valid result can still have no content.
    return result;
  }

  /**
   * Gets the content.
   *
   * @return the content
   */
  public final List<T> getContent() {
    return content;
  }

  /**
   * Gets the file name.
   *
   * @return the file name
   */
  public final String getFileName() {
    return fileName;
  }
}
