/*
 * Decodes the reply to the GET_NOISY_ENVIRONMENT serial command into a single on/off flag. The
 * constructor passes the leading status byte to the superclass. It reads the flag from the next
 * byte only when isValid() then reports success, so a failed reply yields false. Equality and
 * hashing look at the flag alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_NOISY_ENVIRONMENT)
public final class GetNoisyEnvironmentResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Expects data[0] to be the status byte, so an empty array throws before anything else runs. A
     * valid reply must carry at least two bytes.
     */
    public GetNoisyEnvironmentResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_NOISY_ENVIRONMENT, SerialResponse.get(data[0]));

        if (isValid()) {
            this.active = Convert.toBoolean(data[1]);
        } else {
            this.active = false;
        }
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetNoisyEnvironmentResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetNoisyEnvironmentResponse that = (GetNoisyEnvironmentResponse) obj;

        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }
}
