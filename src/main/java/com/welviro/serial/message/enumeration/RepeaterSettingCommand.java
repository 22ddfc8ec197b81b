/*
 * Maps repeater setting command codes to byte values and display names, and looks up a command
 * from an int code. The lookup uses a map built once from the constants and falls back to NONE for
 * codes without an entry.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum RepeaterSettingCommand implements Command, NameValueEnumeration
{
  /**
   * The -1 is stored as byte 0xFF, so getIntValue gives -1 and getUnsignedValue gives 255.
   */
  NONE(-1, "None"),
  GET_ARI(0x06, "Get Ari"),
  SET_ARI(0x07, "Set Ari"),
  GET_ALTERNATIVE_RPN(0x0a, "Get alternative RPN to sync on"),
  SET_ALTERNATIVE_RPN(0x0b, "Set alternative RPN to sync on"),
  GET_ALTERNATIVE_RFP_RPN(0x0c, "Get alternative RFP RPN"),
  SET_ALTERNATIVE_RFP_RPN(0x0d, "Set alternative RFP RPN"),
  GET_RPN(0x0e, "Get RPN"),
  SET_RPN(0x0f, "Set RPN"),
  GET_ALTERNATIVE_ACTIVE(0x10, "Get alternative active"),
  SET_ALTERNATIVE_ACTIVE(0x11, "Set alternative active"),
  GET_HARDWARE_VERSION(0x14, "Get hardware version");
  private final byte value;
  private final String name;
  /**
   * Built from the constants by EnumerationHelper. get reads it with getOrDefault, so a code with
   * no entry yields NONE rather than null.
   */
  private final static Map<Integer, RepeaterSettingCommand> MAP = EnumerationHelper.buildMapOfValues(RepeaterSettingCommand.class);

  RepeaterSettingCommand(int value, String name)
  {
    this.value = (byte) value;
    this.name = name;
  }


  @Override
  public int getIntValue()
  {
    return this.value;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public byte getValue()
  {
    return this.value;
  }

  @Override
  public String toString()
  {
    // Prints the single byte in upper-case hex: GET_RPN shows value 0E and NONE shows FF.
    return MoreObjects.toStringHelper(this)
            .add("name", getName())
            .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
            .toString();
  }

  @Override
  public int getUnsignedValue()
  {
    return Byte.toUnsignedInt(getValue());
  }

  public final static RepeaterSettingCommand get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }

}
