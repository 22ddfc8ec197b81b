/*
 * Builds a request to delete a whole phonebook entry by its index. The constructor rejects
 * negative indices and stores the value as a short. getDataArray sends that short as the only
 * payload, and equals and hashCode use it alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class DeletePhonebookEntryRequest
    extends AbstractRequestMessage
{

    private final short index;

    public DeletePhonebookEntryRequest(int index)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.DELETE_PHONEBOOK_ENTRY);

        // Only the lower bound is enforced: 0 is accepted and negative values are rejected, with
        // no upper limit.
        Preconditions.checkArgument(
            index >= 0,
            "index must be larger than 0 but it was %s",
            index);

        // Values above 32767 wrap when cast, for example 40000 becomes -25536.
        this.index = (short) index;
    }

    public final short getIndex()
    {
        return index;
    }

    @Override
    public final List<Byte> getDataArray()
    {
        // The payload is just the short's byte list from ByteUtils, with nothing after it.
        return getDataArrayBuilder()
            .addAll(ByteUtils.getByteList(getIndex()))
            .build();
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("index", getIndex())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof DeletePhonebookEntryRequest))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final DeletePhonebookEntryRequest that = (DeletePhonebookEntryRequest) obj;
        // Only the index takes part in equality.
        return Objects.equals(this.getIndex(), that.getIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getIndex());
    }
}
