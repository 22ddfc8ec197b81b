/*
 * Builds the payload of a repeater EEPROM write for one field. A subclass supplies the data
 * through one of the setData overloads, and getDataArray then lays out the command byte, 0x08,
 * 0x00, the field size, the field's address bytes and the data. Both setters check the data length
 * against the field size, so the data part always matches the size byte. getDataArray must only be
 * called after data has been set.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.collect.ImmutableList;
import com.welviro.common.ByteUtils;
import com.welviro.common.Convert;
import com.welviro.serial.message.RepeaterRequest;

import java.util.List;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Request that writes data to a repeater EEPROM field.
 * Layout: command, 0x08, 0x00, size, address bytes, data bytes.
 */
public abstract class RepeaterEepromWriteRequest extends RepeaterRequest
{

  /**
   * Field being written. Its size bounds the data, and its size and address are copied into the
   * payload.
   */
  private final RepeaterEepromField repeaterEepromField;
  /**
   * Stays null until a subclass calls setData; getDataArray refuses to run while it is null.
   */
  private byte[] data;

  public RepeaterEepromWriteRequest(RepeaterEepromField repeaterEepromField)
  {
    super(RepeaterEepromCommand.WRITE);
    this.repeaterEepromField = checkNotNull(repeaterEepromField);
  }

  protected void setData(byte[] data)
  {
    final int expectedDataLength = repeaterEepromField.getSize();
    checkArgument(data.length == expectedDataLength, "Expected size is %s but actual size is %s", expectedDataLength, data.length);
    this.data = checkNotNull(data);
  }

  protected void setData(int data)
  {
    final int expectedDataLength = 1;
    // Only single-byte fields accept an int. For example, a field of size 2 fails here with
    // "Expected size is 2 but actual size is 1".
    checkArgument(expectedDataLength == repeaterEepromField.getSize(), "Expected size is %s but actual size is %s", repeaterEepromField.getSize(), expectedDataLength);
    this.data = new byte[]{Convert.toByte(data)};

  }

  public RepeaterEepromField getRepeaterEepromField()
  {
    return repeaterEepromField;
  }

  public byte[] getData()
  {
    // Returns the stored array itself, so changes made through it show up in later payloads.
    return data;
  }

  @Override
  public List<Byte> getDataArray()
  {
    checkNotNull(getData(), "Data array is null");
    final ImmutableList.Builder<Byte> builder = new ImmutableList.Builder<>();
    builder.add(getRepeaterCommand().getValue());
    builder.add((byte) 0x08);
    builder.add((byte) 0x00);
    // Size byte. With a 1-byte field whose address gives two bytes, the list is command, 0x08,
    // 0x00, 0x01, two address bytes, one data byte.
    builder.add(getRepeaterEepromField().getSize());
    for (final byte b : ByteUtils.getByteArray(getRepeaterEepromField().getAddress()))
    {
      builder.add(b);
    }
    for (final byte b : getData())
    {
      builder.add(b);
    }

    return builder.build();

  }

}
