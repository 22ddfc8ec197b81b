/*
 * Decodes the reply to a backlight settings read. Byte 0 becomes the response status for the base
 * class, and when the inherited isValid() accepts it, byte 1 is mapped by Backlight.get and byte 2
 * by BacklightDelay.get. A rejected status leaves both fields at their NONE constants. The two
 * enums are the only state used by getContentToString, equals and hashCode.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.Backlight;
import com.welviro.serial.message.enumeration.BacklightDelay;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get backlight settings response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_BACKLIGHT)
public final class GetBacklightSettingsResponse extends AbstractResponseMessage {

    private final Backlight backlight;
    private final BacklightDelay backlightDelay;

    /**
     * Instantiates a new get backlight settings response.
     *
     * @param data the data
     */
    public GetBacklightSettingsResponse(byte[] data) {
        // An empty array fails at data[0]; a valid status needs data[1] and data[2] as well.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_BACKLIGHT, SerialResponse.get(data[0]));

        if (isValid()) {
            backlight = Backlight.get(data[1]);
            backlightDelay = BacklightDelay.get(data[2]);
        } else {
            // Both fields fall back together, so on this path neither holds a value read from
            // data.
            backlight = Backlight.NONE;
            backlightDelay = BacklightDelay.NONE;
        }
    }

    /**
     * Get the backlight.
     *
     * @return the backlight
     */
    public final Backlight getBacklight() {
        return backlight;
    }

    /**
     * Get the backlight delay.
     *
     * @return the backlight delay
     */
    public final BacklightDelay getBacklightDelay() {
        return backlightDelay;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("backlight", getBacklight())
                .add("backlightDelay", getBacklightDelay())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetBacklightSettingsResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetBacklightSettingsResponse that = (GetBacklightSettingsResponse) obj;

        // The status passed to super is not compared, only the backlight and its delay.
        return Objects.equals(getBacklight(), that.getBacklight()) &&
                Objects.equals(getBacklightDelay(), that.getBacklightDelay());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBacklight(), getBacklightDelay());
    }
}
