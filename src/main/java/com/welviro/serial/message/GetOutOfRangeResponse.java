/*
 * Decodes the reply to GET_OUT_OF_RANGE into an active flag and the kind of out-of-range
 * indication. The first byte goes to the superclass as the status. On a valid reply the second
 * byte gives the flag and the third and fourth bytes choose the indication; a failed reply leaves
 * the flag false and the indication NONE. Equality and hashing compare the flag and the indication
 * only.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.OutOfRangeIndication;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_OUT_OF_RANGE)
public final class GetOutOfRangeResponse extends AbstractResponseMessage {

    private final OutOfRangeIndication outOfRangeIndication;
    private final boolean active;

    /**
     * A valid reply is read up to data[3], but when data[2] already converts to true the fourth
     * byte is never touched.
     */
    public GetOutOfRangeResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_OUT_OF_RANGE, SerialResponse.get(data[0]));

        if (isValid()) {
            this.active = Convert.toBoolean(data[1]);

            // The third byte wins over the fourth: if both convert to true the result is
            // ICON_ONLY. TONE_AND_ICON needs the third false and the fourth true, and both false
            // gives NONE.
            if (Convert.toBoolean(data[2])) {
                this.outOfRangeIndication = OutOfRangeIndication.ICON_ONLY;
            } else if (Convert.toBoolean(data[3])) {
                this.outOfRangeIndication = OutOfRangeIndication.TONE_AND_ICON;
            } else {
                this.outOfRangeIndication = OutOfRangeIndication.NONE;
            }
        } else {
            this.active = false;
            this.outOfRangeIndication = OutOfRangeIndication.NONE;
        }
    }

    public final OutOfRangeIndication getOutOfRangeIndication() {
        return outOfRangeIndication;
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .add("outOfRange", getOutOfRangeIndication())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetOutOfRangeResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetOutOfRangeResponse that = (GetOutOfRangeResponse) obj;

        return Objects.equals(isActive(), that.isActive())
                && Objects.equals(getOutOfRangeIndication(), that.getOutOfRangeIndication());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive(), getOutOfRangeIndication());
    }
}
