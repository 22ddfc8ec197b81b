/*
 * Holds the absent-state flag as a checkbox setting, off by default, and saves or loads it as one
 * line of text.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class AbsentMode extends AbstractCheckboxSetting implements Setting {

    public AbsentMode() {
        super(SerialTaskCommand.GET_ABSENT_STATE, false);
    }

    @Override
    public final String writeToFile() {
        // Writes the id and then the flag, for example "<id> true" when the mode is on.
        return String.format("%d %b", getSettingId(), getSelected());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Reads the flag from index 0; any text but "true", in any letter case, loads as off.
        active.onNext(Boolean.valueOf(loadedSettings.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
