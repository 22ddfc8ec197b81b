/*
 * Request for the WRITE_PHONEBOOK_ENTRY command built from a non-null PhonebookEntry. getDataArray
 * writes the name bytes, then each number's own byte list, then pads to four number slots with
 * 0xFF. The entry alone decides equality, hash and content text.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.entity.PhonebookEntry;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

public final class WritePhonebookEntryRequest extends AbstractRequestMessage {

    private final PhonebookEntry phonebookEntry;

    public WritePhonebookEntryRequest(PhonebookEntry phonebookEntry) {
        super(Task.SERIAL_PORT, SerialTaskCommand.WRITE_PHONEBOOK_ENTRY);
        // checkNotNull returns its argument, so the check and the assignment happen in one step; a
        // null entry throws NullPointerException with the message "phonebook entry".
        this.phonebookEntry = Preconditions.checkNotNull(phonebookEntry, "phonebook entry");
    }

    public final PhonebookEntry getPhonebookEntry() {
        return phonebookEntry;
    }

    @Override
    public final List<Byte> getDataArray() {
        ImmutableList.Builder<Byte> builder = getDataArrayBuilder();
        builder.addAll(StringUtils.getCStringList(getPhonebookEntry().getName(), ParsingSettings.getCharset()));
        List<AbstractExtension> numbers = getPhonebookEntry().getNumbers();
        // Numbers are written in list order, each contributing whatever bytes
        // AbstractExtension.getByteList gives.
        for (AbstractExtension extension : numbers) {
            builder.addAll(extension.getByteList());
        }
        // Padding adds one 0xFF byte per missing slot, so two numbers give 4 - 2 = 2 bytes. With
        // four or more numbers nothing is added, and all numbers beyond four are still written.
        if (numbers.size() < 4) {
            int remaining = 4 - numbers.size();
            for (int i=0; i<remaining; i++) {
                // (byte)0xFFL narrows the long to the byte -1, with all bits set.
                builder.add((byte)0xFFL);
            }
        }
        return builder.build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("phonebookEntry", getPhonebookEntry())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof WritePhonebookEntryRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        WritePhonebookEntryRequest that = (WritePhonebookEntryRequest)obj;

        return Objects.equals(getPhonebookEntry(), that.getPhonebookEntry());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPhonebookEntry());
    }
}
