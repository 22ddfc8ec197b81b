/*
 * Builds a request to read one phonebook entry by index. The index is checked to be non-negative,
 * stored as a short, and turned into payload bytes by ByteUtils.getByteList. Equality and hashing
 * follow the index alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class ReadPhonebookEntryRequest extends AbstractRequestMessage {

  private final short index;

  public ReadPhonebookEntryRequest(final int index) {
    super(Task.SERIAL_PORT, SerialTaskCommand.READ_PHONEBOOK_ENTRY);
    // The check runs on the int before narrowing, and a negative index makes Guava throw
    // IllegalArgumentException. Values up to 32767 round-trip unchanged, while 40000 passes the
    // check but is stored as -25536, which getIndex then returns.
    Preconditions.checkArgument(index >= 0);
    this.index = (short) index;
  }

  public final int getIndex() {
    return index;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder()
        .addAll(ByteUtils.getByteList(index))
        .build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("index", getIndex())
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ReadPhonebookEntryRequest)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final ReadPhonebookEntryRequest that = (ReadPhonebookEntryRequest) obj;
    return Objects.equals(getIndex(), that.getIndex());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getIndex());
  }

}
