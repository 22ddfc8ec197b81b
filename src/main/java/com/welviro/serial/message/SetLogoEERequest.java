/*
 * Request that stores a logo choice under the EEPROM task with the SET_LOGO test command. Its
 * payload is the base builder's bytes, then the fixed byte 93, then the logo's value. Equality and
 * hashing depend only on the logo.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.LogoType;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TestCommand;

import java.util.List;
import java.util.Objects;

public final class SetLogoEERequest extends AbstractRequestMessage {

  private final LogoType logo;

  public SetLogoEERequest(LogoType logo) {
    super(Task.EEPROM, TestCommand.SET_LOGO);
    // There is no null check here; a null logo only fails, with a NullPointerException, once
    // getDataArray calls getValue on it.
    this.logo = logo;
  }

  public final LogoType getLogo() {
    return logo;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getDataArrayBuilder().add(Convert.toByte(93))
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

    if (!(obj instanceof SetLogoEERequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetLogoEERequest that = (SetLogoEERequest) obj;

    return Objects.equals(getLogo(), that.getLogo());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getLogo());
  }

}
