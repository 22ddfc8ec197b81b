/*
 * Decodes the reply to PHONEBOOK_ENTRIES into the number of stored entries and the maximum
 * allowed. Unlike the neighbouring responses, it reads no status byte. The status is fixed at ACK,
 * and the whole array is treated as two 16-bit values read by ByteUtils.getShort at offsets 0 and
 * 2. Equality and hashing use the two numbers only.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.ByteUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.PHONEBOOK_ENTRIES)
public final class GetPhonebookEntriesResponse extends AbstractResponseMessage {

    /**
     * The payload must be exactly this many bytes, two per value. Any other length, such as 3 or
     * 5, leaves both numbers at -1.
     */
    private static final int EXPECTED_LENGTH = 4;

    private final int numberOfEntries;
    private final int maxEntries;

    public GetPhonebookEntriesResponse(final byte[] data) {
        // ACK is passed whatever the contents, so the status the superclass holds does not reflect
        // a length mismatch.
        super(Task.SERIAL_PORT, SerialTaskCommand.PHONEBOOK_ENTRIES, SerialResponse.ACK);

        if (data.length == EXPECTED_LENGTH) {
            this.numberOfEntries = ByteUtils.getShort(data, 0);
            this.maxEntries = ByteUtils.getShort(data, 2);
        } else {
            this.numberOfEntries = -1;
            this.maxEntries = -1;
        }
    }

    public final int getNumberOfEntries() {
        return numberOfEntries;
    }

    public final int getMaxEntries() {
        return maxEntries;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("numberOfEntries", getNumberOfEntries())
                .add("maxEntries", getMaxEntries())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetPhonebookEntriesResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetPhonebookEntriesResponse that = (GetPhonebookEntriesResponse) obj;

        return Objects.equals(getNumberOfEntries(), that.getNumberOfEntries())
                && Objects.equals(getMaxEntries(), that.getMaxEntries());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNumberOfEntries(), getMaxEntries());
    }
}
