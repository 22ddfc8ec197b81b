/*
 * Decodes the reply to GET_RINGING_TONE into a RingingTone. The first byte becomes the status
 * through the superclass. On a valid reply the second byte is looked up with RingingTone.get, and
 * a failed reply gives NONE. Equality and hashing compare the tone only, so two replies with
 * different statuses but the same tone are equal.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.RingingTone;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_RINGING_TONE)
public final class GetRingingToneResponse extends AbstractResponseMessage {

    private final RingingTone ringingTone;

    public GetRingingToneResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_RINGING_TONE, SerialResponse.get(data[0]));

        // isValid() depends on the status set by the super call, which is why the status is
        // decided before the tone. A valid reply needs at least two bytes.
        if (isValid()) {
            this.ringingTone = RingingTone.get(data[1]);
        } else {
            this.ringingTone = RingingTone.NONE;
        }
    }

    public final RingingTone getRingingTone() {
        return ringingTone;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("ringingTone", getRingingTone())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetRingingToneResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetRingingToneResponse that = (GetRingingToneResponse) obj;

        return Objects.equals(getRingingTone(), that.getRingingTone());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getRingingTone());
    }
}
