/*
 * A checkbox, off by default, keyed by the same alarm-key command as AlarmKeyOption.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class AlarmKeyLoudspeaker extends AbstractCheckboxSetting {

    public AlarmKeyLoudspeaker() {
        super(SerialTaskCommand.SETTINGS_GET_ALARMKEY, false);
    }
}
