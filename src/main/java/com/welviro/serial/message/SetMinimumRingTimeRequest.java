/*
 * Request that sets the minimum ring time over the serial-port task with SET_MIN_RING_TIME. The
 * payload is the base builder's bytes followed by the single value byte of the chosen
 * MinimumRingTime. Equality and hashing use only that choice.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.MinimumRingTime;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetMinimumRingTimeRequest extends AbstractRequestMessage {

  private final MinimumRingTime minimumRingTime;

  public SetMinimumRingTimeRequest(MinimumRingTime minimumRingTime) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_MIN_RING_TIME);
    // The value is stored unchecked; a null choice throws NullPointerException only when
    // getDataArray calls getValue.
    this.minimumRingTime = minimumRingTime;
  }

  public final MinimumRingTime getMinimumRingTime() {
    return minimumRingTime;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder()
      .add(getMinimumRingTime().getValue())
      .build();
  }

  @Override
  public final String getContentToString() {
    // The label here is spelled "minimumRingtime", so log output differs in case from the getter
    // name.
    return MoreObjects.toStringHelper("")
      .add("minimumRingtime", getMinimumRingTime())
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetMinimumRingTimeRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetMinimumRingTimeRequest that = (SetMinimumRingTimeRequest) obj;

    return Objects.equals(getMinimumRingTime(), that.getMinimumRingTime());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getMinimumRingTime());
  }

}
