/*
 * Request that selects the ringing tone over the serial-port task with SET_RINGING_TONE. The
 * payload is the base builder's bytes plus the chosen tone's single value byte. Equality and
 * hashing depend only on that tone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.RingingTone;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetRingingToneRequest extends AbstractRequestMessage {

  private final RingingTone ringingTone;

  public SetRingingToneRequest(RingingTone ringingTone) {
    super(Task.SERIAL_PORT, SerialTaskCommand.SET_RINGING_TONE);
    // There is no null check; a null tone is accepted here but makes getDataArray throw
    // NullPointerException when it calls getValue.
    this.ringingTone = ringingTone;
  }

  public final RingingTone getRingingTone() {
    return ringingTone;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder()
      .add(getRingingTone().getValue())
      .build();
  }

  @Override
  public String getContentToString() {
    return MoreObjects.toStringHelper("")
      .add("ringingTone", getRingingTone())
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetRingingToneRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetRingingToneRequest that = (SetRingingToneRequest) obj;

    // Objects.equals lets two requests that both hold null compare equal.
    return Objects.equals(getRingingTone(), that.getRingingTone());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getRingingTone());
  }

}
