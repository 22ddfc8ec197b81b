/*
 * Decodes the reply to the inband-tones query, the same GET_INBAND_TONES command that
 * GetLocalTonesRequest sends. Byte 0 is the status, and on a valid reply byte 1 is mapped through
 * LocalTone.get; otherwise LocalTone.UNKNOWN is stored. Equality and hashing rest only on the
 * tone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.LocalTone;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Query for Local Tones configuration.
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_INBAND_TONES)
public final class GetLocalTonesResponse extends AbstractResponseMessage {

    private final LocalTone localTone;

    public GetLocalTonesResponse(final byte[] data) {
        // data[0] is read before any check, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_INBAND_TONES, SerialResponse.get(data[0]));
        if (isValid()) {
            // A valid reply needs at least two bytes.
            localTone = LocalTone.get(data[1]);
        } else {
            localTone = LocalTone.UNKNOWN;
        }
    }


    public final LocalTone getLocalTone() {
        return localTone;
    }


    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("localTone", getLocalTone())
                .toString();
    }


    @Override
    public boolean equals(final Object obj) {
        // Because the instanceof test comes first, null yields false; the identity check after it
        // is only a shortcut.
        if (!(obj instanceof GetLocalTonesResponse)) return false;
        if (this == obj) return true;
        final GetLocalTonesResponse that = (GetLocalTonesResponse) obj;
        return Objects.equals(getLocalTone(), that.getLocalTone());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLocalTone());
    }
}
