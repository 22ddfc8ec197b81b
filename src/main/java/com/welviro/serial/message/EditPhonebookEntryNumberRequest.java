/*
 * Builds a request that sets one phone number slot of a phonebook entry to a given extension. The
 * constructor checks the slot index and that an extension is present. getDataArray writes the
 * entry index, then the slot, then the extension's own bytes. equals and hashCode cover all three
 * fields.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class EditPhonebookEntryNumberRequest
    extends AbstractRequestMessage
{

    private final short index;

    private final byte phoneNumberIndex;

    private final AbstractExtension extension;

    public EditPhonebookEntryNumberRequest(int index, int phoneNumberIndex, AbstractExtension extension)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NUMBER);

        // A null extension is rejected here; otherwise getDataArray would fail later when it calls
        // getByteList on it.
        Preconditions.checkNotNull(extension);
        // The slot index must be 0..4. The upper-bound message reports both the limit and the
        // requested value.
        Preconditions.checkArgument(
            phoneNumberIndex <= 4,
            "max number of numbers per entry is %s, but index %s was requested",
            4,
            phoneNumberIndex);

        Preconditions.checkArgument(phoneNumberIndex >= 0);

        // The entry index has no range check, so values outside the short range wrap. For example,
        // 70000 becomes 4464.
        this.index = (short) index;
        this.phoneNumberIndex = (byte) phoneNumberIndex;
        this.extension = extension;
    }

    public final short getIndex()
    {
        return this.index;
    }

    public final AbstractExtension getExtension()
    {
        return this.extension;
    }

    public final byte getPhoneNumberIndex()
    {
        return this.phoneNumberIndex;
    }

    @Override
    public final List<Byte> getDataArray()
    {
        // The order is fixed: the short entry index, then one slot byte, then whatever list the
        // extension's getByteList returns.
        return getDataArrayBuilder()
            .addAll(ByteUtils.getByteList(getIndex()))
            .add(getPhoneNumberIndex())
            .addAll(getExtension().getByteList())
            .build();
    }

    @Override
    public final String getContentToString()
    {
        // The extension appears through its own toString.
        return MoreObjects.toStringHelper("")
            .add("index", getIndex())
            .add("phoneNumberIndex", getPhoneNumberIndex())
            .add("extension", getExtension())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof EditPhonebookEntryNumberRequest))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final EditPhonebookEntryNumberRequest that = (EditPhonebookEntryNumberRequest) obj;
        // Equality depends on the extension's own equals implementation.
        return Objects.equals(this.getIndex(), that.getIndex())
               && Objects.equals(this.getPhoneNumberIndex(), that.getPhoneNumberIndex())
               && Objects.equals(this.getExtension(), that.getExtension());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getIndex(), getPhoneNumberIndex(), getExtension());
    }
}
