/*
 * Decodes the reply to a rename-phonebook-entry request. The reply holds a status byte and, on
 * success, the entry index read as a short. The index is stored as an int, with -1 when the status
 * is not valid. equals and hashCode use only that index.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.ByteUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NAME)
public final class EditPhonebookEntryNameResponse
    extends AbstractResponseMessage
{

    private final int index;

    public EditPhonebookEntryNameResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NAME, SerialResponse.get(data[0]));

        // The status parsed by the superclass decides whether any bytes after data[0] are read.
        if (isValid())
        {
            // The short read from offset 1 is widened to int, so a valid reply needs at least
            // three bytes.
            this.index = ByteUtils.getShort(data, 1);
        }
        else
        {
            // -1 marks a reply whose status was not valid.
            this.index = -1;
        }
    }

    public final int getIndex()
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
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof EditPhonebookEntryNameResponse))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final EditPhonebookEntryNameResponse that = (EditPhonebookEntryNameResponse) obj;
        return Objects.equals(this.getIndex(), that.getIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getIndex());
    }
}
