/*
 * Decodes the reply to GET_RINGING_VOL into a RingingVolume. The superclass takes the status from
 * the first byte. When isValid() holds, RingingVolume.get maps the second byte; otherwise the
 * volume is NONE. Equality and hashing ignore the status, so a failed reply equals any reply whose
 * volume is NONE.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.RingingVolume;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_RINGING_VOL)
public final class GetRingingVolumeResponse extends AbstractResponseMessage {

    private final RingingVolume volume;

    /**
     * An empty array throws on data[0] before the status is known, and a valid reply shorter than
     * two bytes throws on data[1].
     */
    public GetRingingVolumeResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_RINGING_VOL, SerialResponse.get(data[0]));

        if (isValid()) {
            this.volume = RingingVolume.get(data[1]);
        } else {
            this.volume = RingingVolume.NONE;
        }
    }

    public final RingingVolume getVolume() {
        return volume;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("volume", getVolume())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetRingingVolumeResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetRingingVolumeResponse that = (GetRingingVolumeResponse) obj;

        return Objects.equals(getVolume(), that.getVolume());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getVolume());
    }
}
