package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.entity.IPEI;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set IPEI
 */
public final class SetIPEIRequest extends AbstractRequestMessage {

    /**
     * IPEI
     */
    private final IPEI ipei;

    /**
     * Constructor
     *
     * @param ipei IPEI
     */
    public SetIPEIRequest(IPEI ipei) {
        // This is the same command that SetIPEIResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_IPEI);
        this.ipei = ipei;
    }

    /**
     * Gets the ipei.
     *
     * @return The ipei
     * @see #ipei
     */
    public final IPEI getIpei() {
        return ipei;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // Every byte of the IPEI's list is appended, in list order, so the payload length follows
        // the IPEI rather than being one byte. A null IPEI throws NullPointerException here.
        return getDataArrayBuilder().addAll(getIpei().asList())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("ipei", getIpei())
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

        if ( !(obj instanceof SetIPEIRequest) ) {
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetIPEIRequest that = (SetIPEIRequest)obj;

        // Equality is delegated to the IPEI's own equals.
        return Objects.equals(getIpei(), that.getIpei());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        return Objects.hash(getIpei());
    }
}
