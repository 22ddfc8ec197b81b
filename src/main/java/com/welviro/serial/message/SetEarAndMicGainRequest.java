package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.EarGain;
import com.welviro.serial.message.enumeration.MicGain;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set gain level
 */
public final class SetEarAndMicGainRequest extends AbstractRequestMessage {

    /**
     * Ear gain
     * <p>
     * Sets the earpiece level.  The earpiece level is set relative to the default levels
     */
    private final EarGain earGain;
    /**
     * Mic gain
     * <p>
     * Sets the microphone level.  The microphone levels are set relative to the default level.
     */
    private final MicGain micGain;

    /**
     * Constructor
     *
     * @param earGain Ear gain
     * @param micGain Mic gain
     */
    public SetEarAndMicGainRequest(EarGain earGain, MicGain micGain) {
        // This is the same command that SetEarAndMicGainResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_USER_EAR_MIC_OFFSET);
        this.earGain = earGain;
        this.micGain = micGain;
    }

    /**
     * Gets the earGain.
     *
     * @return The earGain
     * @see #earGain
     */
    public final EarGain getEarGain() {
        return earGain;
    }

    /**
     * Gets the micGain.
     *
     * @return The micGain
     * @see #micGain
     */
    public MicGain getMicGain() {
        return micGain;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // Ear gain is sent first and mic gain second. Swapping the two add calls would swap the
        // levels on the device. Each byte comes from its enum's value, and a null gain throws
        // NullPointerException here rather than at construction.
        return getDataArrayBuilder().add(getEarGain().getValue())
                .add(getMicGain().getValue())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("earGain", getEarGain())
                .add("micGain", getMicGain())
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

        if ( !(obj instanceof SetEarAndMicGainRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetEarAndMicGainRequest that = (SetEarAndMicGainRequest)obj;

        // Both gains must match for two requests to be equal. A null gain on both sides compares
        // equal without throwing.
        return Objects.equals(getEarGain(), that.getEarGain()) &&
               Objects.equals(getMicGain(), that.getMicGain());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        // This hashes the same two fields that equals compares, keeping equal requests on equal
        // hashes.
        return Objects.hash(getEarGain(), getMicGain());
    }
}
