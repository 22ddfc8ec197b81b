/*
 * Offers alerting volumes 1 to 8 and defaults to list position 3, which is volume 4.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class AlertingVolumeSetting extends AbstractIntegerDropdownSetting
        implements Setting {

    public AlertingVolumeSetting() {
        super(SerialTaskCommand.GET_ALERTING_VOL,
                ImmutableList.of(1, 2, 3, 4, 5, 6, 7, 8),
                3);
    }

    @Override
    public final String writeToFile() {
        // Stores the list position, not the volume, so volume 4 is written as "<id> 3".
        return String.format("%d %d", getSettingId(), getSelectedIndex());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // The loaded number goes straight into selected as a position, matching what writeToFile
        // wrote.
        selected.onNext(Integer.parseInt(loadedSettings.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
