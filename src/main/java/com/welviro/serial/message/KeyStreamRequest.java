/*
 * Builds a request that sends a sequence of keys at once. The payload is a count byte, then a zero
 * byte, then each key's value in list order. Equality and hashing compare the whole list, so the
 * same keys in a different order make a different request.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.Key;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class KeyStreamRequest extends AbstractRequestMessage {

  private final List<Key> keys;

  public KeyStreamRequest(final List<Key> keys) {
    super(Task.SERIAL_PORT, SerialTaskCommand.KEY_STREAM);
    // The list reference is stored as passed, so any later change the caller makes to it shows up
    // in the payload and in equality.
    this.keys = Preconditions.checkNotNull(keys, "keys");
  }

  public final List<Key> getKeys() {
    return keys;
  }

  @Override
  public final List<Byte> getDataArray() {
    // For keys [A, B, C] this builds the count converted by Convert.toByte from 3, then a zero
    // byte, then the values of A, B and C in that order.
    return getDataArrayBuilder()
        .add(Convert.toByte(getKeys().size()))
        .add(Convert.toByte(0))
        .addAll(keys.stream()
            .map(Key::getValue)
            .collect(Collectors.toList()))
        .build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("keys", Iterables.toString(getKeys()))
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof KeyStreamRequest)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final KeyStreamRequest that = (KeyStreamRequest) obj;
    return Objects.equals(getKeys(), that.getKeys());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getKeys());
  }

}
