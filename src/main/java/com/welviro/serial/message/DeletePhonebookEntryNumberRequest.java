/*
 * Builds a request to delete one phone number from a phonebook entry. The constructor range-checks
 * both indices and stores them. getDataArray serialises them as a two-part payload, and equals and
 * hashCode compare the same pair.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class DeletePhonebookEntryNumberRequest
    extends AbstractRequestMessage
{

    private final short entryIndex;

    private final byte phoneNumberIndex;

    public DeletePhonebookEntryNumberRequest(int entryIndex, int phoneNumberIndex)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.DELETE_PHONEBOOK_ENTRY_NUMBER);

        // Both indices must lie in 0..4 inclusive; any other value throws IllegalArgumentException
        // with no message.
        Preconditions.checkArgument(entryIndex <= 4);
        Preconditions.checkArgument(entryIndex >= 0);
        Preconditions.checkArgument(phoneNumberIndex <= 4);
        Preconditions.checkArgument(phoneNumberIndex >= 0);

        // These narrowing casts lose nothing, because the checks above keep both values between 0
        // and 4.
        this.entryIndex = (short) entryIndex;
        this.phoneNumberIndex = (byte) phoneNumberIndex;
    }

    public final short getEntryIndex()
    {
        return this.entryIndex;
    }

    public final byte getPhoneNumberIndex()
    {
        return this.phoneNumberIndex;
    }

    @Override
    public final List<Byte> getDataArray()
    {
        // The entry index is written as the byte list that ByteUtils produces for a short,
        // followed by a single byte for the number index. For example, entry 2 and number 3 give
        // the short's bytes for 2, then 3.
        return getDataArrayBuilder()
            .addAll(ByteUtils.getByteList(getEntryIndex()))
            .add(getPhoneNumberIndex())
            .build();
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("entryIndex", getEntryIndex())
            .add("phoneNumberIndex", getPhoneNumberIndex())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof DeletePhonebookEntryNumberRequest))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final DeletePhonebookEntryNumberRequest that = (DeletePhonebookEntryNumberRequest) obj;
        // Both indices must match; equal primitives give equal boxed values here.
        return Objects.equals(this.getEntryIndex(), that.getEntryIndex())
               && Objects.equals(this.getPhoneNumberIndex(), that.getPhoneNumberIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getEntryIndex(), getPhoneNumberIndex());
    }
}
