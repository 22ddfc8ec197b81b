/*
 * Wraps a raw EEPROM write frame. The first two bytes form the target address, and everything
 * after them is the data to write. The constructor splits the incoming array into these two parts.
 * getContentToString shows the data as hex, and equals and hashCode compare the address and the
 * data contents.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DummyEepromWriteMessage
    extends AbstractMessage
{
    private final int address;

    private final byte[] data;

    public DummyEepromWriteMessage(byte[] data)
    {
        super(Task.EEPROM, SerialTaskCommand.NONE);
        // The address is read low byte first. For example, bytes 0x34, 0x12 give 0x1234, which is
        // 4660. The array needs at least two bytes.
        this.address = (data[0] & 0xFF) | (data[1] << 8);
        final List<Byte> list = Bytes.asList(data);
        // The bytes after the address are copied into a new array. A two-byte frame gives an empty
        // data array.
        this.data = Bytes.toArray(list.subList(2, data.length));

    }

    public final int getAddress()
    {
        return address;
    }

    public final byte[] getData()
    {
        return data;
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("address", getAddress())
            .add("data", BaseEncoding.base16().encode(getData()))
            .toString();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof DummyEepromWriteMessage))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final DummyEepromWriteMessage that = (DummyEepromWriteMessage) obj;
        // Arrays.equals compares contents, so separate arrays holding the same bytes count as
        // equal.
        return Objects.equals(this.getAddress(), that.getAddress())
               && Arrays.equals(this.getData(), that.getData());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getAddress(), Arrays.hashCode(getData()));
    }
}
