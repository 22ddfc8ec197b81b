/*
 * Repeater request that sets an RPN with the SET_RPN repeater command. The constructor accepts an
 * int in 0..255 and keeps it as one byte. getDataArray appends that byte after the repeater
 * builder's bytes, and getContentToString shows it back as an unsigned number.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedBytes;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

import java.util.List;
import java.util.Objects;

public final class SetRpnRequest extends RepeaterRequest {

  private final byte rpn;

  public SetRpnRequest(int rpn) {
    super(RepeaterSettingCommand.SET_RPN);
    // A value of 0 passes, while -1 or 256 throws IllegalArgumentException.
    Preconditions.checkArgument(rpn >= 0, "RPN must be positive");
    Preconditions.checkArgument(rpn <= 255, "RPN must fit in an unsigned byte");
    // The cast keeps the low eight bits: 200 is stored as -56, and UnsignedBytes.toInt turns it
    // back into 200 for display.
    this.rpn = (byte) rpn;
  }

  public final byte getRpn() {
    return rpn;
  }

  @Override
  public final List<Byte> getDataArray() {
    return getRepeaterDataArrayBuilder().add(getRpn()).build();
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("command", getRepeaterCommand())
        .add("rpn", UnsignedBytes.toInt(getRpn()))
        .toString();
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SetRpnRequest)) {

      return false;
    }

    if (this == obj) {

      return true;
    }

    SetRpnRequest that = (SetRpnRequest) obj;

    return Objects.equals(getRpn(), that.getRpn());
  }

  @Override
  public int hashCode() {

    return Objects.hash(getRpn());
  }

}
