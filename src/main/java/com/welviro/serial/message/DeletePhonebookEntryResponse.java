/*
 * Decodes the reply to a delete-phonebook-entry request. The reply holds a status byte followed,
 * on success, by the index of the affected entry. The constructor reads the index only when the
 * status is valid. equals and hashCode compare that index alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.ByteUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.DELETE_PHONEBOOK_ENTRY)
public final class DeletePhonebookEntryResponse
    extends AbstractResponseMessage
{

    private final short index;

    public DeletePhonebookEntryResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.DELETE_PHONEBOOK_ENTRY, SerialResponse.get(data[0]));

        // isValid depends on the status the superclass constructor has just set, so the status
        // must be parsed before this branch runs.
        if (isValid())
        {
            // ByteUtils.getShort reads from offset 1, directly after the status byte, so a valid
            // reply needs at least three bytes.
            this.index = (short) ByteUtils.getShort(data, 1);
        }
        else
        {
            // -1 marks a reply whose status was not valid.
            this.index = -1;
        }
    }

    public final short getIndex()
    {
        return index;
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
        // This method uses an exact-class comparison instead of instanceof. Only the index is
        // compared, so two invalid replies, both holding -1, compare equal whatever their status.
        if (obj == null)
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        final DeletePhonebookEntryResponse that = (DeletePhonebookEntryResponse) obj;

        return Objects.equals(this.getIndex(), that.getIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getIndex());
    }
}
