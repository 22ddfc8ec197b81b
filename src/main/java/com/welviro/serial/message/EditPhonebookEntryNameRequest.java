/*
 * Builds a request to rename a phonebook entry. The constructor validates the name length and the
 * index range. getDataArray sends the index followed by the encoded name. equals and hashCode
 * compare the name and the index.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.ByteUtils;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

public final class EditPhonebookEntryNameRequest
    extends AbstractRequestMessage
{

    private final short index;

    private final String name;

    public EditPhonebookEntryNameRequest(int index, String name)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.EDIT_PHONEBOOK_ENTRY_NAME);

        // A null name throws NullPointerException before the length check can dereference it.
        Preconditions.checkNotNull(name);
        // The limit counts Java chars, so up to 24 are allowed. A 25-char name throws
        // IllegalArgumentException whose message includes both numbers.
        Preconditions.checkArgument(
            name.length() <= 24,
            "Max name length is %s - the name is %s",
            24,
            name.length());

        // The index must be 0..4, so the cast to short below is lossless.
        Preconditions.checkArgument(index <= 4);
        Preconditions.checkArgument(index >= 0);

        this.index = (short) index;
        this.name = name;
    }

    public final short getIndex()
    {
        return this.index;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public final List<Byte> getDataArray()
    {
        // The index goes first as the byte list of a short. The name follows, encoded by
        // StringUtils.getCStringList in the charset that ParsingSettings returns.
        return getDataArrayBuilder()
            .addAll(ByteUtils.getByteList(getIndex()))
            .addAll(StringUtils.getCStringList(getName(), ParsingSettings.getCharset()))
            .build();
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("name", getName())
            .add("index", getIndex())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof EditPhonebookEntryNameRequest))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final EditPhonebookEntryNameRequest that = (EditPhonebookEntryNameRequest) obj;
        // The name comparison is case-sensitive and exact, using String.equals.
        return Objects.equals(this.getName(), that.getName())
               && Objects.equals(this.getIndex(), that.getIndex());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getName(), getIndex());
    }
}
