/*
 * Request that configures out-of-range indication over the serial-port task with SET_OUT_OF_RANGE.
 * It sends three flag bytes after the base builder's bytes: whether the feature is active, whether
 * the indication is ICON_ONLY, and whether it is TONE_AND_ICON. Equality and hashing use both the
 * active flag and the indication.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.OutOfRangeIndication;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetOutOfRangeRequest extends AbstractRequestMessage {

  private final OutOfRangeIndication outOfRangeIndication;
  private final boolean active;

  public SetOutOfRangeRequest(boolean active,
      OutOfRangeIndication outOfRangeIndication) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_OUT_OF_RANGE);
    this.active = active;
    // Neither value is checked; a null indication is allowed and simply yields false for both
    // indication flags.
    this.outOfRangeIndication = outOfRangeIndication;
  }

  public final OutOfRangeIndication getOutOfRangeIndication() {
    return outOfRangeIndication;
  }

  public final boolean isActive() {
    return active;
  }

  @Override
  public final List<Byte> getDataArray() {
    // With active true and TONE_AND_ICON, the three flags are true, false, true; with ICON_ONLY
    // they are true, true, false. Any other indication makes the last two both false.
    return getDataArrayBuilder()
        .add(Convert.toByte(isActive()))
        .add(Convert
            .toByte(getOutOfRangeIndication() == OutOfRangeIndication.ICON_ONLY))
        .add(Convert.toByte(getOutOfRangeIndication() == OutOfRangeIndication.TONE_AND_ICON))
        .build();
  }

  @Override
  public String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("active", isActive())
        .add("outOfRangeIndication", getOutOfRangeIndication())
        .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetOutOfRangeRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetOutOfRangeRequest that = (SetOutOfRangeRequest) obj;

    return Objects.equals(isActive(), that.isActive())
        && Objects.equals(getOutOfRangeIndication(),
            that.getOutOfRangeIndication());
  }

  @Override
  public int hashCode() {

    return Objects.hash(isActive(), getOutOfRangeIndication());
  }

}
