/*
 * Request that sends a full set of ten long-key settings over the serial-port task with
 * SETTINGS_SET_LONGKEYS. The constructor rejects any list that is not exactly ten entries long.
 * getDataArray appends one value byte per key, in list order, after the base builder's bytes.
 * Equality compares the lists element by element, so the same keys in a different order are
 * unequal.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.welviro.serial.message.enumeration.LongKey;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetLongKeySettingRequest extends AbstractRequestMessage {

  private final ImmutableList<LongKey> longKey;

  public SetLongKeySettingRequest(ImmutableList<LongKey> longKey) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_SET_LONGKEYS);
    Preconditions.checkNotNull(longKey);
    // A list of nine keys fails with "length is 9 but should be 10" as an
    // IllegalArgumentException; a null list fails one step earlier with NullPointerException.
    Preconditions.checkArgument(longKey.size() == 10, "length is %s but should be %s",
        longKey.size(), 10);
    this.longKey = longKey;
  }

  public final ImmutableList<LongKey> getLongKey() {
    return longKey;
  }

  @Override
  public final List<Byte> getDataArray() {
    ImmutableList.Builder<Byte> builder = getDataArrayBuilder();
    for (int i = 0; i < getLongKey().size(); i++) {
      LongKey key = getLongKey().get(i);
      builder.add(key.getValue());
    }
    return builder.build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
      .add("longKey", Iterables.toString(getLongKey()))
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetLongKeySettingRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetLongKeySettingRequest that = (SetLongKeySettingRequest) obj;

    return Objects.equals(getLongKey(), that.getLongKey());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getLongKey());
  }

}
