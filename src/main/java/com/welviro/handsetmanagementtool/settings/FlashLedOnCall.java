/*
 * Holds the flash-LED-on-call flag as a checkbox setting, off by default, saved as text.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public class FlashLedOnCall extends AbstractCheckboxSetting implements Setting {

    public FlashLedOnCall() {
        super(SerialTaskCommand.GET_FLASH_LED_ON_CALL, false);
    }

    @Override
    public String writeToFile() {
        // %b of the current flag gives "<id> true" or "<id> false".
        return String.format("%d %b", getSettingId(), active.getValue());
    }

    @Override
    public void loadFromFile(List<String> loadedSettings) {
        Preconditions.checkNotNull(loadedSettings);

        // parseBoolean yields true only for "true" in any letter case, so blank or other text
        // loads as off.
        active.onNext(Boolean.parseBoolean(loadedSettings.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
