/*
 * Defines the repeater task command codes with names and resolves an int code through a prebuilt
 * map, returning NONE for unmapped codes.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum RepeaterTaskCommand implements Command, NameValueEnumeration
{
  EEPROM(0x02, "EEPROM"),
  SETTING(0x03, "Setting"),
  CHECK(0x00, "Check"),
  /**
   * Kept as signed byte -1, so getIntValue returns -1 while getUnsignedValue returns 255.
   */
  NONE(-1, "None");
  private final byte value;
  private final String name;
  private static final Map<Integer, RepeaterTaskCommand> MAP = EnumerationHelper.buildMapOfValues(RepeaterTaskCommand.class);

  RepeaterTaskCommand(int value, String name)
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
  public int getUnsignedValue()
  {
    return Byte.toUnsignedInt(getValue());
  }

  public final static RepeaterTaskCommand get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }
}
