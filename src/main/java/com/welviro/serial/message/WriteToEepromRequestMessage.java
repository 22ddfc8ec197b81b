/*
 * Builds an EEPROM write request that carries one 16-bit address and one data byte. The
 * constructor range-checks the address and narrows the data to a byte. getDataArray lays out the
 * payload after whatever the inherited builder starts with, and getContentToString renders both
 * values in hexadecimal.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.enumeration.EETaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class WriteToEepromRequestMessage extends AbstractRequestMessage {

    private final int address;
    private final byte data;

    public WriteToEepromRequestMessage(final int address, final int data) {
        super(Task.EEPROM, EETaskCommand.EE_WRITE_REQ);
        // Only 0 to 65535 passes, because the address is later sent as two bytes through a short
        // cast.
        Preconditions.checkArgument(address <= 65535 && address >= 0, "Address is illegal");
        this.address = address;
        // Only the low eight bits are kept; for example 0x1FF is stored as 0xFF, and values above
        // 127 become negative bytes.
        this.data = (byte) data;
    }

    public final int getAddress() {
        return address;
    }

    public final byte getData() {
        return data;
    }

    @Override
    public final List<Byte> getDataArray() {
        // Three fixed bytes come first, then the address bytes, then the data byte, in that order.
        return this.getDataArrayBuilder()
                .add((byte) 0x02, (byte) 0x00, (byte) 0x01)
                .addAll(ByteUtils.getByteList((short) getAddress())) // address bytes
                .add(getData()) //data
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("address", BaseEncoding.base16().encode(ByteUtils.getByteArray(getAddress())))
                .add("data", BaseEncoding.base16().encode(new byte[]{getData()}))
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof WriteToEepromRequestMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        WriteToEepromRequestMessage that = (WriteToEepromRequestMessage) obj;
        // Address and data are compared after autoboxing, so equal values match even when they are
        // different objects.
        return Objects.equals(getAddress(), that.getAddress())
                && Objects.equals(getData(), that.getData());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAddress(), getData());
    }
}
