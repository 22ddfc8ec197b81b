/*
 * Decodes the reply to the alarm-key settings read. Byte 0 gives the response status, and when the
 * inherited isValid() accepts it, byte 1 is mapped to an AlarmKey and byte 2 to the loudspeaker
 * flag. An invalid status leaves the flag false and the key UNKNOWN. Both decoded fields drive
 * getContentToString, equals and hashCode.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.AlarmKey;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get alarm key state response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SETTINGS_GET_ALARMKEY)
public final class GetAlarmKeyStateResponse extends AbstractResponseMessage {

    private final boolean loudspeakerActive;
    private final AlarmKey alarmKey;

    /**
     * Instantiates a new get alarm key state response.
     *
     * @param data the data
     */
    public GetAlarmKeyStateResponse(byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_GET_ALARMKEY, SerialResponse.get(data[0]));

        // Payload bytes are read only on the valid path; a valid reply shorter than three bytes
        // throws ArrayIndexOutOfBoundsException.
        if (isValid()) {
            alarmKey = AlarmKey.get(data[1]);
            loudspeakerActive = Convert.toBoolean(data[2]);
        } else {
            loudspeakerActive = false;
            alarmKey = AlarmKey.UNKNOWN;
        }
    }

    /**
     * Is loudspeaker active.
     *
     * @return True if active, otherwise False
     */
    public final boolean isLoudspeakerActive() {
        return loudspeakerActive;
    }

    /**
     * Get the alarm key.
     *
     * @return the alarm key
     */
    public final AlarmKey getAlarmKey() {
        return alarmKey;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isLoudspeakerActive())
                .add("alarmKey", getAlarmKey())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false before the identity
        // check.
        if (!(obj instanceof GetAlarmKeyStateResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetAlarmKeyStateResponse that = (GetAlarmKeyStateResponse) obj;

        // The response status given to the base class takes no part in the comparison, only the
        // two decoded fields.
        return Objects.equals(isLoudspeakerActive(), that.isLoudspeakerActive()) &&
                Objects.equals(getAlarmKey(), that.getAlarmKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLoudspeakerActive(), getAlarmKey());
    }
}
