package com.welviro.handsetmanagementtool.utils;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.primitives.Bytes;
import com.welviro.serial.parser.ParsingSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.mozilla.universalchardet.UniversalDetector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * General utils for files.
 */
public final class FileUtils {

  private static final String CONTENT_IS_NULL = "content is null";
  private static final String FILE_IS_NULL = "file is null";
  private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);
  /**
   * The detector is shared static state. Each guess feeds it, ends it and resets it, so guesses
   * must not overlap across threads.
   */
  private static final UniversalDetector detector = new UniversalDetector(null);

  private FileUtils() {
    //no-op
  }

  /**
   * Guesses encoding.
   *
   * @param reader
   *            the {@link InputStream}
   * @return the encoding, otherwise default one.
   * @throws NullPointerException
   *             if reader is null.
   */
  public static final String guessEncodingName(final InputStream reader) {
    Preconditions.checkNotNull(reader, "Reader is null");
    try {
      // The whole stream is read into memory. The stream is not closed here, so its owner has to
      // close it.
      final byte[] rawText = ByteStreams.toByteArray(reader);
      detector.handleData(rawText, 0, rawText.length);
      detector.dataEnd();
      final String encoding = detector.getDetectedCharset();
      // The reset comes after the result is read, so the next guess starts fresh. If toByteArray
      // throws, the detector was never fed and needs no reset.
      detector.reset();
      if (encoding != null) {
        LOGGER.debug("File encoding guess: {}", encoding);

        return encoding;
      }
      //fallback option
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(
            "File encoding could not be guessed. Using: {}",
            ParsingSettings.getCharset().name());
      }
      return ParsingSettings.getCharset().name();
    } catch (final IOException e) {
      LOGGER.error("Encoding detection gave an error", e);
      return ParsingSettings.getCharset().name();
    }
  }

  /**
   * Guesses encoding.
   *
   * @param file
   *            the {@link File}
   * @return the encoding, otherwise default one.
   * @throws NullPointerException
   *             if file is null.
   */
  public static final String guessEncodingName(final File file) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    // try-with-resources closes the file. A missing file throws FileNotFoundException, which is an
    // IOException, and falls back to the default charset below.
    try (InputStream reader = new FileInputStream(file)) {
      return guessEncodingName(reader);
    } catch (final IOException e) {
      LOGGER.error("Encoding detection gave an error", e);
      return ParsingSettings.getCharset().name();
    }
  }

  /**
   * Guesses encoding.
   *
   * @param file
   *            the {@link File}
   * @return the encoding, otherwise default one.
   * @throws NullPointerException
   *             if the {@code file} is {@code null}
   */
  public static final Charset guessEncoding(final File file) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    // Charset.forName throws the unchecked UnsupportedCharsetException if the detected name is not
    // supported by the JVM.
    return Charset.forName(guessEncodingName(file));
  }

  /**
   * Saves file.
   *
   * @param file
   *            the file
   * @param content
   *            the content
   * @return the status, {@code true} indicates successful otherwise is fail.
   * @throws NullPointerException
   *             if the {@code file} or {@code content} is {@code null}
   */
  public static final boolean saveToFile(final File file, final List<String> content) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    Preconditions.checkNotNull(content, CONTENT_IS_NULL);
    LOGGER.debug("Filename: {}", file.getName());
    try {
      LOGGER.debug("content size {}", content.size());
      // Saving always uses the ParsingSettings charset, not a guessed one. Files.write creates or
      // truncates the file and ends every line with the platform line separator.
      Files.write(file.toPath(), content, ParsingSettings.getCharset());
      return true;
    } catch (final IOException e) {
      LOGGER.error("Couldn't save content to file", e);
      return false;
    }
  }

  /**
   * Load bin file.
   *
   * @param file
   *            the file
   * @return the {@link FileLoadResult} the content depends on a condition, {@code true} indicates
   *         the file was loaded otherwise {@code false}.
   * @throws NullPointerException
   *             if the {@code file} is {@code null}
   */
  public static final FileLoadResult<Byte> loadFileAsBytes(final File file) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    try {
      // Bytes.asList gives a fixed-size list view backed by the read array.
      final List<Byte> fileContent = Bytes.asList(Files.readAllBytes(file.toPath()));
      LOGGER.debug("fileContent size: {}", fileContent.size());
      return FileLoadResult.of(fileContent, file.getName());
    } catch (final IOException e) {
      LOGGER.error("Couldn't load content from file", e);
      return FileLoadResult.of(false, file.getName());
    }
  }

  /**
   * Load file as strings.
   *
   * @param file
   *            the file
   * @return the {@link FileLoadResult} the content depends on a condition, {@code true} indicates
   *         the file was loaded otherwise {@code false}.
   * @throws NullPointerException
   *             if the {@code file} is {@code null}
   */
  public static final FileLoadResult<String> loadFileAsStrings(final File file) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    // The guess reads the whole file once before readAllLines reads it again. A failed guess still
    // yields the default charset, so loading goes on.
    final Charset charset = guessEncoding(file);
    try {
      // If the bytes do not decode in the chosen charset, readAllLines throws
      // MalformedInputException, an IOException, and the result is invalid.
      final List<String> fileContent = Files.readAllLines(file.toPath(), charset);
      LOGGER.debug("fileContent size: {}", fileContent.size());
      return FileLoadResult.of(fileContent, file.getName());
    } catch (final IOException e) {
      LOGGER.error("Couldn't load content from file", e);
      return FileLoadResult.of(false, file.getName());
    }
  }

  /**
   * Gets the file extension.
   *
   * @param file
   *            the file
   * @return the file extension
   * @throws NullPointerException
   *             if {@code file} is {@code null}
   */
  public static final String getFileExtension(final File file) {
    Preconditions.checkNotNull(file, FILE_IS_NULL);
    return getFileExtension(file.getName());
  }

  /**
   * Gets the file extension for path string.
   *
   * @param filename
   *            the file name
   * @return the file extension
   * @throws NullPointerException
   *             if {@code filename} is {@code null}
   */
  public static final String getFileExtension(final String filename) {
    Preconditions.checkNotNull(filename, "fileName is null");
    // The text after the last dot is returned, for example "archive.tar.gz" gives "gz", "README"
    // gives "" and "notes." gives "".
    final int idx = filename.lastIndexOf('.');
    return (idx == -1) ? "" : filename.substring(idx + 1);
  }
}
