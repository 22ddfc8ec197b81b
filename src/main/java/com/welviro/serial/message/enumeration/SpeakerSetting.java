/*
 * Names the speaker output choices with their byte codes. It has no map or get method, so mapping
 * a code back to a constant is left to the caller.
 */
package com.welviro.serial.message.enumeration;

/**
 * Speaker Setting
 * • 0x00: Internal
 * • 0x01: Headset
 * • 0x02: Loudspeaker
 */
public enum SpeakerSetting implements NameValueEnumeration
{
  INTERNAL(0x00, "Internal"),
  HEADSET(0x01, "Headset"),
  LOUDSPEAKER(0x02, "Loudspeaker"),
  /**
   * 0xff is stored as byte -1, so getIntValue returns -1.
   */
  NONE(0xff, "None");
  private final byte value;
  private final String name;

  SpeakerSetting(int value, String name)
  {
    this.value = (byte) value;
    this.name = name;
  }

  @Override
  public byte getValue()
  {
    return this.value;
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
}
