/*
 * Holds the economy mode flag as a checkbox setting, on by default, saved as text.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class EconomyMode extends AbstractCheckboxSetting implements Setting {

    public EconomyMode() {
        super(SerialTaskCommand.GET_ECO_MODE, true);
    }

    @Override
    public final String writeToFile() {
        // Prints as "<id> true" or "<id> false".
        return String.format("%d %s", getSettingId(), getSelected());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Goes through setSelected, which pushes into the same subject; any text other than
        // "true", in any letter case, turns the mode off.
        this.setSelected(Boolean.valueOf(loadedSettings.get(0)));
    }

    @Override
    public int getSettingId() {
        return super.getSettingId();
    }
}
