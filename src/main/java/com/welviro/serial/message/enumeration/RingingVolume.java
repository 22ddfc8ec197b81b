/*
 * Lists the ten ringing volume steps, coded 0x01 to 0x0a, plus NONE. get looks up a code in a
 * prebuilt map and falls back to NONE. toString shows the name and the byte in hex.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

/**
 * 0x01 1
 * 0x02 2
 * 0x03 3
 * 0x04 4
 * 0x05 5
 * 0x06 6
 * 0x07 7
 * 0x08 8
 * 0x09 9
 * 0x0A 10
 */
public enum RingingVolume implements NameValueEnumeration
{
  /**
   * Unlike the ringtone codes, these start at 1: VOL_1 is 0x01 and VOL_10 is 0x0a, so no step has
   * the code 0x00.
   */
  VOL_1(0x01, "Volume step 1"),
  VOL_2(0x02, "Volume step 2"),
  VOL_3(0x03, "Volume step 3"),
  VOL_4(0x04, "Volume step 4"),
  VOL_5(0x05, "Volume step 5"),
  VOL_6(0x06, "Volume step 6"),
  VOL_7(0x07, "Volume step 7"),
  VOL_8(0x08, "Volume step 8"),
  VOL_9(0x09, "Volume step 9"),
  VOL_10(0x0a, "Volume step 10"),
  /**
   * Stored as byte -1, so getIntValue returns -1 and toString prints FF.
   */
  NONE(-1, "Unknown volume step");
  private final static Map<Integer, RingingVolume> MAP = EnumerationHelper.buildMapOfValues(RingingVolume.class);

  private final byte value;
  private final String name;

  RingingVolume(int value, String name)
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

  public final static RingingVolume get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }
}
