/*
 * Holds the automatic key lock flag as a checkbox setting, off by default, saved as text.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class AutoKeyLock extends AbstractCheckboxSetting
        implements Setting {

    public AutoKeyLock() {
        super(SerialTaskCommand.GET_AUTO_KEY_LOCK, false);
    }

    @Override
    public final String writeToFile() {
        // %s prints the boolean as "true" or "false", giving for example "<id> false".
        return String.format("%d %s", getSettingId(), getSelected());
    }

    @Override
    public final void loadFromFile(final List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Only "true", in any letter case, loads as locked; any other text loads as off.
        active.onNext(Boolean.valueOf(loadedSettings.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
