package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.HeadsetVolume;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set headset state
 */
public final class SetHeadsetStateRequest extends AbstractRequestMessage {

    /**
     * Headset's alert state
     * <p>
     * Active | Non Active headset state
     */
    private final boolean alert;
    /**
     * Headset's volume
     */
    private final HeadsetVolume headsetVolume;

    /**
     * Constructor
     *
     * @param headsetVolume Headset's volume
     * @param alert Headset's state
     */
    public SetHeadsetStateRequest(HeadsetVolume headsetVolume, boolean alert) {
        // This is the same command that SetHeadsetStateResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_HEADSET);
        this.headsetVolume = headsetVolume;
        this.alert = alert;
    }

    /**
     * Gets the alert.
     *
     * @return The alert
     * @see #alert
     */
    public final boolean isAlertActive() {
        return alert;
    }

    /**
     * Gets the headsetVolume.
     *
     * @return The headsetVolume
     * @see #headsetVolume
     */
    public final HeadsetVolume getHeadsetVolume() {
        return headsetVolume;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // The alert flag is sent before the volume, the reverse of the constructor's parameter
        // order, so this byte order must be kept. A null volume throws NullPointerException here
        // rather than at construction.
        return getDataArrayBuilder().add(Convert.toByte(isAlertActive()))
                .add(getHeadsetVolume().getValue())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentToString() {

        // The alert flag appears under the label "active" in this text, not "alert".
        return MoreObjects.toStringHelper("")
                .add("active", isAlertActive())
                .add("headsetVolume", getHeadsetVolume())
                .toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        //
        // If an arbitrary object is passed in as an argument when an object's equals method is
        // invoked, it should return false.
        //

        if ( !(obj instanceof SetHeadsetStateRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetHeadsetStateRequest that = (SetHeadsetStateRequest)obj;

        // Both the alert flag and the volume must match for two requests to be equal.
        return Objects.equals(isAlertActive(), that.isAlertActive()) &&
               Objects.equals(getHeadsetVolume(), that.getHeadsetVolume());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // This hashes the same two fields that equals compares.
        return Objects.hash(isAlertActive(), getHeadsetVolume());
    }
}
