/*
 * Turns the device's reply to the get-silent-mode command into four immutable flags. The
 * constructor hands data[0] to the base class as the status. Only if that status makes the message
 * valid does it convert bytes 1 to 4 with Convert.toBoolean; otherwise every flag is false. equals
 * and hashCode are built from the same four getters, so two replies match exactly when their flags
 * match.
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
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SILENT_MODE}.
 *
 * <p>
 * Retrieves silent mode settings from the device.
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_SILENT_MODE)
public final class GetSilentModeResponse extends AbstractResponseMessage
{
    /**
     * Flags in wire order: silent mode at byte 1, display flashing at 2, vibrate at 3, short ring
     * at 4.
     */
    private final boolean silentModeActive;
    private final boolean displayFlashingActive;
    private final boolean vibrateActive;
    private final boolean shortRingActive;

    public GetSilentModeResponse(byte[] data)
    {
        // data[0] is the status byte; an empty array throws ArrayIndexOutOfBoundsException here,
        // before any field is set.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SILENT_MODE, SerialResponse.get(data[0]));

        if (isValid())
        {
            // A valid reply must carry at least five bytes: the status plus one per flag.
            this.silentModeActive = Convert.toBoolean(data[1]);
            this.displayFlashingActive = Convert.toBoolean(data[2]);
            this.vibrateActive = Convert.toBoolean(data[3]);
            this.shortRingActive = Convert.toBoolean(data[4]);
        }
        else
        {
            // A rejected reply reads as all settings off, which these getters cannot tell apart
            // from a valid reply with every flag cleared.
            silentModeActive = false;
            displayFlashingActive = false;
            vibrateActive = false;
            shortRingActive = false;
        }
    }
    /*****************************************************************************************************************/

    public final boolean isSilentModeActive()
    {
        return this.silentModeActive;
    }

    /*****************************************************************************************************************/
    public final boolean isDisplayFlashingActive()
    {
        return this.displayFlashingActive;
    }

    /*****************************************************************************************************************/
    public final boolean isVibrateActive()
    {
        return this.vibrateActive;
    }

    /*****************************************************************************************************************/
    public final boolean isShortRingActive()
    {
        return this.shortRingActive;
    }

    /*****************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        // The silent-mode flag is labelled "active" in this text.
        return MoreObjects.toStringHelper("")
            .add("active", this.isSilentModeActive())
            .add("displayFlashing", this.isDisplayFlashingActive())
            .add("vibrate", this.isVibrateActive())
            .add("shortRing", this.isShortRingActive())
            .toString();
    }

    /*****************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so null is rejected here before the cast; the identity
        // check that follows is only a shortcut.
        if (obj instanceof GetSilentModeResponse == false)
            return false;
        if (this == obj)
            return true;

        final GetSilentModeResponse that = (GetSilentModeResponse)obj;

        // Only the four flags are compared, not the status, so a rejected reply equals a valid one
        // whose flags are all off. Objects.equals boxes each boolean, which gives the same result
        // as ==.
        return Objects.equals(this.isSilentModeActive(), that.isSilentModeActive()) &&
            Objects.equals(this.isDisplayFlashingActive(), that.isDisplayFlashingActive()) &&
            Objects.equals(this.isVibrateActive(), that.isVibrateActive()) &&
            Objects.equals(this.isShortRingActive(), that.isShortRingActive());
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the values equals compares, so equal objects always get equal hashes.
        return Objects.hash(
            this.isSilentModeActive(),
            this.isDisplayFlashingActive(),
            this.isVibrateActive(),
            this.isShortRingActive()
        );
    }
    /*******************************************************************************************************************
     * end class GetSilentModeResponse
     ******************************************************************************************************************/
}
// end class GetSilentModeResponse
