/*
 * Request that switches the noisy-environment setting on or off over the serial-port task with
 * SET_NOISY_ENVIRONMENT. getDataArray appends one byte, made from the flag by Convert.toByte,
 * after the base builder's bytes. Equality and hashing compare only the flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetNoisyEnvironmentRequest extends AbstractRequestMessage {

  private final boolean active;

  public SetNoisyEnvironmentRequest(boolean active) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_NOISY_ENVIRONMENT);
    // The flag is a primitive boolean and can't be null, so every instance can build its payload.
    this.active = active;
  }

  public final boolean isActive() {
    return active;
  }

  @Override
  public final List<Byte> getDataArray() {
    // The payload length is fixed: the base bytes plus one.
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

    if (!(obj instanceof SetNoisyEnvironmentRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetNoisyEnvironmentRequest that = (SetNoisyEnvironmentRequest) obj;

    return Objects.equals(isActive(), that.isActive());
  }

  @Override
  public int hashCode() {

    return Objects.hash(isActive());
  }

}
