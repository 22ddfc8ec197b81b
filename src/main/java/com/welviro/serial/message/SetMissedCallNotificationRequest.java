/*
 * Request that turns missed-call notification on or off over the serial-port task with
 * SET_MISSED_CALLS_STATE. Convert.toByte turns the flag into one byte, which is appended after the
 * base builder's bytes. Two requests are equal when their flags match.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetMissedCallNotificationRequest
    extends AbstractRequestMessage {

  private final boolean active;

  public SetMissedCallNotificationRequest(boolean active) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_MISSED_CALLS_STATE);
    this.active = active;
  }

  public final boolean isActive() {
    return active;
  }

  @Override
  public final List<Byte> getDataArray() {
    // The payload is always the base bytes plus exactly one flag byte, whichever value active
    // holds.
    return getDataArrayBuilder().add(Convert.toByte(isActive())).build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
      .add("active", isActive())
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetMissedCallNotificationRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetMissedCallNotificationRequest that = (SetMissedCallNotificationRequest) obj;

    // Objects.equals autoboxes the two booleans, so this is a plain flag comparison; hashCode uses
    // the same flag.
    return Objects.equals(isActive(), that.isActive());
  }

  @Override
  public int hashCode() {

    return Objects.hash(isActive());
  }

}
