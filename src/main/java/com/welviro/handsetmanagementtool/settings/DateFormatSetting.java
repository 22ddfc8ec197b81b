/*
 * A dropdown of three date format patterns, defaulting to index 0, "MM/DD/YYYY", and saved as one
 * line.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class DateFormatSetting extends AbstractStringDropdownSetting
        implements Setting {

    public DateFormatSetting() {
        super(SerialTaskCommand.GET_DATEFORMAT,
                ImmutableList.of("MM/DD/YYYY", "DD/MM/YYYY", "YYYY-MM-DD"),
                0);
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }

    @Override
    public String writeToFile() {
        // Writes the selected position, not the pattern, so "YYYY-MM-DD" gives "<id> 2".
        return String.format("%d %d", getSettingId(), selected.getValue());
    }

    @Override
    public void loadFromFile(final List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // The parsed position is stored directly, so reading back what writeToFile wrote restores
        // the same pattern.
        selected.onNext(Integer.parseInt(loadedSettings.get(0)));
    }
}
