/*
 * Defines a second table of command codes, 0x00 to 0x09 plus NONE, each with a name. A code is
 * resolved through a map keyed by signed byte value, and NONE is returned when there is no match.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public enum SerialTaskTestCommand implements Command
{
  /**
   * 0xFF passes the non-negative check as 255 and is then stored as byte -1. NONE's map key is
   * therefore -1, and get(-1) returns it, as does any unknown code.
   */
  NONE(0xFF, "NONE"),
  GET_STANDBY_TEXT(0x00, "Get Standby Text"),
  GET_LOGO_TYPE(0x01, "Get Logo Type"),
  GET_PRODUCT_NUMBER(0x02, "Get Product Number"),
  GET_BLUETOOTH_SETTINGS(0x03, "Get Bluetooth Settings"),
  GET_AUTO_LOGIN(0x04, "Get Auto Login"),
  GET_TEAR_OFF(0x05, "Get Tear Off"),
  GET_RUNNING_DETECTOR(0x06, "Get Running Detector"),
  GET_MAN_DOWN(0x07, "Get Man Down"),
  GET_SCREEN_LOCK_SETTINGS(0x08, "Get Screen Lock Settings"),
  GET_IN_CALL_VOLUME(0x09, "Get In Call Volume");
  private final byte value;
  private final String name;
  private final static Map<Integer, SerialTaskTestCommand> MAP;

  static
  {
    // keyed by the signed byte value
    ImmutableMap.Builder<Integer, SerialTaskTestCommand> builder = new ImmutableMap.Builder<>();
    for (SerialTaskTestCommand command : SerialTaskTestCommand.values())
    {
      // Keys equal the codes for 0x00 to 0x09, since those bytes are non-negative.
      builder.put((int) command.getValue(), command);
    }
    MAP = builder.build();
  }

  SerialTaskTestCommand(int value, String name)
  {
    this.name = Preconditions.checkNotNull(name, "name");
    Preconditions.checkArgument(value > -1);
    this.value = (byte) value;
  }

  @Override
  public byte getValue()
  {
    return this.value;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public int getUnsignedValue()
  {
    // Turns NONE's stored -1 back into 255.
    return Byte.toUnsignedInt(getValue());
  }

  public static SerialTaskTestCommand get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }

}
