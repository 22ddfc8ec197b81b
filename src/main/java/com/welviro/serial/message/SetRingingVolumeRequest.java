/*
 * Request that sets the ringing volume over the serial-port task with SET_RINGING_VOL.
 * getDataArray appends the chosen volume's single value byte to the base builder's bytes. Two
 * requests are equal when they hold the same volume.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.RingingVolume;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetRingingVolumeRequest extends AbstractRequestMessage {

  private final RingingVolume ringingVolume;

  public SetRingingVolumeRequest(RingingVolume ringingVolume) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_RINGING_VOL);
    // The volume is stored unchecked; a null volume only fails later, with NullPointerException,
    // when getDataArray calls getValue.
    this.ringingVolume = ringingVolume;
  }

  public final RingingVolume getRingingVolume() {
    return ringingVolume;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder().add(getRingingVolume().getValue()).build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
      .add("ringingVolume", getRingingVolume())
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetRingingVolumeRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetRingingVolumeRequest that = (SetRingingVolumeRequest) obj;

    // equals and hashCode both use only the volume, so equal requests always share a hash code.
    return Objects.equals(getRingingVolume(), that.getRingingVolume());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getRingingVolume());
  }

}
