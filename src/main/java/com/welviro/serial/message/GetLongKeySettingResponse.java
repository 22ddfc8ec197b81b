/*
 * Decodes the long-key settings reply into a list of LongKey values. Byte 0 is the status. On a
 * valid reply, bytes 1 through 10 are each mapped by LongKey.get in order, so list position n
 * holds the setting from byte n+1 and the list always has ten entries. An invalid reply yields an
 * empty list. Equality and hashing compare the lists element by element.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.LongKey;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * (GETLONGKEYS,REQ,ACK,<status>)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SETTINGS_GET_LONGKEYS)
public final class GetLongKeySettingResponse extends AbstractResponseMessage {

    private final ImmutableList<LongKey> longKeys;

    public GetLongKeySettingResponse(final byte[] data) {
        // data[0] is read unconditionally, so the array must not be empty.
        super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_GET_LONGKEYS, SerialResponse.get(data[0]));
        if (isValid()) {
            final ImmutableList.Builder<LongKey> builder = new ImmutableList.Builder<>();
            // The bound is fixed at 11. A valid reply must hold at least 11 bytes or this loop
            // throws ArrayIndexOutOfBoundsException, and any bytes after index 10 are ignored.
            for (int i = 1; i < 11; i++) {
                builder.add(LongKey.get(data[i]));
            }
            longKeys = builder.build();
        } else {
            // An empty immutable list rather than null, so getLongKeys can be iterated without a
            // null check.
            longKeys = ImmutableList.of();
        }

    }

    public final ImmutableList<LongKey> getLongKeys() {
        return longKeys;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("longKeys", Iterables.toString(getLongKeys()))
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetLongKeySettingResponse)) return false;
        if (this == obj) return true;
        final GetLongKeySettingResponse that = (GetLongKeySettingResponse) obj;
        return Objects.equals(getLongKeys(), that.getLongKeys());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLongKeys());
    }
}
