/*
 * Enumerates the serial response codes, an acknowledge and several negative acknowledges. An int
 * code is resolved through a prebuilt map, with NONE returned for unmapped codes.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum SerialResponse implements Response
{
  ACK(0x00, "Ack"), NAK(0x01, "Nak"), NAK_FULL(0x02, "Nak full"), NAK_EXISTS(0x03, "Nak exists"), NAK_UNKNOWN_COMMAND(0x04, "Nak unknown command"),
  /**
   * NONE's 0xFF is cast to byte -1, so getIntValue returns -1, not 255.
   */
  NAK_PERMISSION(0x05, "Nak no permission"), NAK_BUSY_WAIT(0x06, "Nak busy wait"), NAK_PASSWORD_LOCKED(0x07, "Nak password locked"), NONE(0xFF, "None");
  private final byte value;
  private final String name;
  private final static Map<Integer, SerialResponse> MAP = EnumerationHelper.buildMapOfValues(SerialResponse.class);

  SerialResponse(int value, String name)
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
  public String getName()
  {
    return this.name;
  }

  @Override
  public int getIntValue()
  {
    return value;
  }

  /**
   * Returns the Response interface type, so callers get the name-value view rather than the enum
   * type.
   */
  public static Response get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }
}
