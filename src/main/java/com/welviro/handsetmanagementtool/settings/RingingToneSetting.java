/*
 * Ringing tone dropdown with twelve choices, bound to GET_RINGING_TONE, that adds saving to and
 * loading from a settings file.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

/**
 * The ringtone; the selected index is sent as tone 0x00..0x0B.
 */
public final class RingingToneSetting extends AbstractIntegerDropdownSetting
        implements Setting {

    public RingingToneSetting() {
        super(SerialTaskCommand.GET_RINGING_TONE,
                ImmutableList.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12),
                0);
    }

    @Override
    public final String writeToFile() {
        // Writes the setting id and the selected index on one line, separated by a space.
        return String.format("%d %d", getSettingId(), getSelectedIndex());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Takes only the first entry as the index and emits it on selected; a non-numeric entry
        // throws NumberFormatException and an empty list throws IndexOutOfBoundsException.
        selected.onNext(Integer.parseInt(loadedSettings.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
