/*
 * Request that sets the logo over the serial-port task with LOGO_SET, sending the base builder's
 * bytes followed by the single logo value byte. Unlike SetLogoEERequest, no extra fixed byte comes
 * before the logo value. Two requests are equal exactly when their logos are equal.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.LogoType;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetLogoRequest extends AbstractRequestMessage {

  private final LogoType logo;

  public SetLogoRequest(LogoType logo) {
    super(Task.SERIAL_PORT, SerialTaskCommand.LOGO_SET);
    this.logo = logo;
  }

  public final LogoType getLogo() {
    return logo;
  }

  @Override
  public final List<Byte> getDataArray() {
    // A null logo passes the constructor but makes this call throw NullPointerException.
    return getDataArrayBuilder()
      .add(getLogo().getValue())
      .build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
      .add("logo", getLogo())
      .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetLogoRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetLogoRequest that = (SetLogoRequest) obj;

    return Objects.equals(getLogo(), that.getLogo());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getLogo());
  }

}
