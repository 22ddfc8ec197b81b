/*
 * Builds a request to press one key; its payload is the key's value byte, appended through the
 * base class's builder. The key is checked for null at construction, so getDataArray, equals and
 * hashCode can read it without further checks, and equality follows the key alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.Key;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class KeyPressRequest extends AbstractRequestMessage {

  private final Key key;

  public KeyPressRequest(final Key key) {
    super(Task.SERIAL_PORT, SerialTaskCommand.KEY_PRESS);
    // Guava's checkNotNull throws NullPointerException with the message "key", so a constructed
    // request never holds a null key.
    this.key = Preconditions.checkNotNull(key, "key");
  }

  public final Key getKey() {
    return key;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder()
        .add(getKey().getValue())
        .build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("key", getKey())
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof KeyPressRequest)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final KeyPressRequest that = (KeyPressRequest) obj;
    return Objects.equals(getKey(), that.getKey());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getKey());
  }

}
