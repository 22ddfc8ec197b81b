/*
 * Decodes the reply to the auto-answer-also-in-charger read into one boolean. Byte 0 is the
 * response status for the base class, and byte 1 goes through Convert.toBoolean only when the
 * inherited isValid() accepts it; otherwise the flag is false. The class is not final, but
 * isActive is, so a subclass cannot change what the flag reads.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get auto answer also in charger response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_AUTO_ANSWER_ALSO_IN_CHARGER)
public class GetAutoAnswerAlsoInChargerResponse extends AbstractResponseMessage {

    private final boolean active;

    /**
     * Instantiates a new get auto answer also in charger response.
     *
     * @param data the data
     */
    public GetAutoAnswerAlsoInChargerResponse(byte[] data) {
        // An empty array throws at data[0]; a valid status also requires data[1].
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_ANSWER_ALSO_IN_CHARGER, SerialResponse.get(data[0]));

        if (isValid()) {
            active = Convert.toBoolean(data[1]);
        } else {
            active = false;
        }
    }

    /**
     * Is active.
     *
     * @return True if active, otherwise False
     */
    public final boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetAutoAnswerAlsoInChargerResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetAutoAnswerAlsoInChargerResponse that = (GetAutoAnswerAlsoInChargerResponse) obj;

        return Objects.equals(isActive(), that.isActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive());
    }

    @Override
    public String getContentToString() {
        // Unlike the sibling responses, the helper is given this, so the output is prefixed with
        // the simple class name.
        return MoreObjects.toStringHelper(this)
                .add("active", isActive())
                .toString();
    }
}
