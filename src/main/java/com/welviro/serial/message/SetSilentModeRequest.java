/*
 * Immutable request that carries four on/off flags for the SET_SILENT_MODE command of the
 * serial-port task. The constructor fixes the task and command in the base class. getDataArray
 * appends one byte per flag, converted by Convert.toByte, to the builder from getDataArrayBuilder.
 * getContentToString, equals and hashCode all read the same four flags through the getters.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetSilentModeRequest extends AbstractRequestMessage {

    /**
     * The payload follows this field order: silent mode, display flashing, vibrate, short ring.
     * Moving a line in getDataArray changes which byte carries which flag.
     */
    private final boolean silentModeActive;
    private final boolean displayFlashingActive;
    private final boolean vibrateActive;
    private final boolean shortRingActive;

    public SetSilentModeRequest(boolean silentModeActive, boolean displayFlashingActive, boolean vibrateActive, boolean shortRingActive) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_SILENT_MODE);
        this.silentModeActive = silentModeActive;
        this.displayFlashingActive = displayFlashingActive;
        this.vibrateActive = vibrateActive;
        this.shortRingActive = shortRingActive;
    }

    public final boolean isSilentModeActive() {
        return silentModeActive;
    }

    public final boolean isDisplayFlashingActive() {
        return displayFlashingActive;
    }

    public final boolean isVibrateActive() {
        return vibrateActive;
    }

    public final boolean isShortRingActive() {
        return shortRingActive;
    }

    @Override
    public final List<Byte> getDataArray() {
        // Adds exactly four bytes after whatever the builder already holds. For example, (true,
        // false, true, false) gives toByte(true), toByte(false), toByte(true), toByte(false).
        return getDataArrayBuilder()
                .add(Convert.toByte(isSilentModeActive()))
                .add(Convert.toByte(isDisplayFlashingActive()))
                .add(Convert.toByte(isVibrateActive()))
                .add(Convert.toByte(isShortRingActive()))
                .build();
    }

    @Override
    public String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("silentModeActive", isSilentModeActive())
                .add("displayFlashingActive", isDisplayFlashingActive())
                .add("vibrateActive", isVibrateActive())
                .add("shortRingActive", isShortRingActive())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        // The instanceof test also returns false for null, so the cast below cannot fail; because
        // the class is final, only another SetSilentModeRequest gets past it.
        if (!(obj instanceof SetSilentModeRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetSilentModeRequest that = (SetSilentModeRequest)obj;

        return Objects.equals(isSilentModeActive(), that.isSilentModeActive())
                && Objects.equals(isDisplayFlashingActive(), that.isDisplayFlashingActive())
                && Objects.equals(isVibrateActive(), that.isVibrateActive())
                && Objects.equals(isShortRingActive(), that.isShortRingActive());
    }

    @Override
    public int hashCode() {
        // Hashes the same four flags that equals compares, so equal requests always produce equal
        // hashes.
        return Objects.hash(isSilentModeActive(), isDisplayFlashingActive(), isVibrateActive(), isShortRingActive());
    }
}
