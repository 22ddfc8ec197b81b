/*
 * Request for the SET_VIBRATOR command with one on/off flag, sent as a single byte converted by
 * Convert.toByte; the same flag drives equals, hashCode and the content text.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetVibrateSettingRequest extends AbstractRequestMessage {

    private final boolean isVibrateActive;

    public SetVibrateSettingRequest(boolean isVibrateActive) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_VIBRATOR);
        this.isVibrateActive = isVibrateActive;
    }

    public final boolean isVibrateActive() {
        return isVibrateActive;
    }

    @Override
    public final List<Byte> getDataArray() {
        // The payload is exactly one byte, appended after the builder's existing content, with
        // true or false mapped through Convert.toByte.
        return getDataArrayBuilder()
                .add(Convert.toByte(isVibrateActive()))
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("isVibrateActive", isVibrateActive())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SetVibrateSettingRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetVibrateSettingRequest that = (SetVibrateSettingRequest)obj;

        // Two requests are equal exactly when their flags match; Objects.equals boxes both
        // booleans and compares them by value.
        return Objects.equals(isVibrateActive(), that.isVibrateActive());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVibrateActive());
    }

}
