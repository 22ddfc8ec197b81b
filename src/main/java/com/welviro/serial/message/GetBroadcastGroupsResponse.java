/*
 * Decodes the reply listing broadcast groups. Byte 0 becomes the response status for the base
 * class. When the inherited isValid() accepts it, byte 1 is a count and the next count bytes are
 * the group values, each passed through Convert.toUnsignedInteger into an immutable list. A
 * rejected status yields a count of zero and an empty list. Count and list together drive the
 * string form, equality and hashing.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * The get broadcast groups response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GROUPS_READ_ALL)
public final class GetBroadcastGroupsResponse extends AbstractResponseMessage {

    private final int numberOfGroups;
    private final List<Integer> groups;

    /**
     * Instantiates a new get broadcast groups response.
     *
     * @param data the data
     */
    public GetBroadcastGroupsResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_READ_ALL, SerialResponse.get(data[0]));

        if (isValid()) {
            // The count is the signed byte, so raw values 0x80 to 0xFF give a negative count and
            // the loop below then adds nothing.
            numberOfGroups = data[1];

            final ImmutableList.Builder<Integer> builder = new ImmutableList.Builder<>();

            // Entries start at index 2: a count of 3 reads data[2], data[3] and data[4], so the
            // array must hold count + 2 bytes or indexing throws.
            for (int i = 0; i < getNumberOfGroups(); i++) {
                builder.add(Convert.toUnsignedInteger(data[i + 2]));
            }

            groups = builder.build();
        } else {
            numberOfGroups = 0;
            groups = ImmutableList.of();
        }
    }

    /**
     * Get the number of groups.
     *
     * @return the number of groups
     */
    public final int getNumberOfGroups() {
        return numberOfGroups;
    }

    /**
     * Get the groups.
     *
     * @return the groups
     */
    public final List<Integer> getGroups() {
        // The list is an ImmutableList, so callers can read but not modify it.
        return groups;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("numberOfGroups", getNumberOfGroups())
                .add("groups", Iterables.toString(getGroups()))
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetBroadcastGroupsResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetBroadcastGroupsResponse that = (GetBroadcastGroupsResponse) obj;

        return Objects.equals(getNumberOfGroups(), that.getNumberOfGroups()) &&
                Objects.equals(getGroups(), that.getGroups());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNumberOfGroups(), getGroups());
    }
}
