/*
 * Decodes the reply to an alerting-volume read. Byte 0 becomes the response status handed to the
 * base class, and byte 1 is mapped through AlertingVolume.get only when the inherited isValid()
 * accepts that status. Otherwise the volume is AlertingVolume.NONE. That single field drives the
 * string form, equality and hashing.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.AlertingVolume;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get alerting volume response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_ALERTING_VOL)
public final class GetAlertingVolumeResponse extends AbstractResponseMessage {

    private final AlertingVolume alertingVolume;

    /**
     * Instantiates a new get alerting volume response.
     *
     * @param data the data
     */
    public GetAlertingVolumeResponse(byte[] data) {
        // data[0] is read unconditionally, so the array must hold at least one byte, and two when
        // the status is valid.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ALERTING_VOL, SerialResponse.get(data[0]));

        if (isValid()) {
            alertingVolume = AlertingVolume.get(data[1]);
        } else {
            alertingVolume = AlertingVolume.NONE;
        }
    }

    /**
     * Get the alerting volume.
     *
     * @return the alerting volume
     */
    public final AlertingVolume getAlertingVolume() {
        return alertingVolume;
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("alertingVolume", getAlertingVolume())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetAlertingVolumeResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetAlertingVolumeResponse that = (GetAlertingVolumeResponse) obj;

        // Two responses with the same volume are equal whatever status each carried.
        return Objects.equals(getAlertingVolume(), that.getAlertingVolume());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAlertingVolume());
    }
}
