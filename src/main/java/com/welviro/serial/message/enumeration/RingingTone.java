/*
 * Lists the twelve ringtone codes, 0x00 to 0x0b, with display names. get resolves an int code
 * through a prebuilt map and returns NONE for anything unmapped. toString prints the name together
 * with the byte in hex.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum RingingTone implements NameValueEnumeration
{
  /**
   * Codes are zero-based: TONE_1 is 0x00 and TONE_12 is 0x0b, which toString shows as 0B.
   */
  TONE_1(0x00, "Ringtone 1"),
  TONE_2(0x01, "Ringtone 2"),
  TONE_3(0x02, "Ringtone 3"),
  TONE_4(0x03, "Ringtone 4"),
  TONE_5(0x04, "Ringtone 5"),
  TONE_6(0x05, "Ringtone 6"),
  TONE_7(0x06, "Ringtone 7"),
  TONE_8(0x07, "Ringtone 8"),
  TONE_9(0x08, "Ringtone 9"),
  TONE_10(0x09, "Ringtone 10"),
  TONE_11(0x0a, "Ringtone 11"),
  TONE_12(0x0b, "Ringtone 12"),
  /**
   * Stored as byte -1, so getIntValue returns -1 and toString shows FF.
   */
  NONE(-1, "Unknown ringtone");
  private final static Map<Integer, RingingTone> MAP = EnumerationHelper.buildMapOfValues(RingingTone.class);

  private final byte value;
  private final String name;

  RingingTone(int value, String name)
  {
    this.value = (byte) value;
    this.name = name;
  }

  @Override
  public byte getValue()
  {
    return value;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public int getIntValue()
  {
    return this.value;
  }

  @Override
  public String toString()
  {
    return MoreObjects.toStringHelper(this)
            .add("name", getName())
            .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
            .toString();
  }

  public final static RingingTone get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }
}
