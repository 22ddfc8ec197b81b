/*
 * A two-entry string dropdown defaulting to index 0, "Send MSF"; AlarmKeySetting takes its setting
 * id from this part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class AlarmKeyOption extends AbstractStringDropdownSetting {

    public AlarmKeyOption() {
        super(SerialTaskCommand.SETTINGS_GET_ALARMKEY,
                ImmutableList.of("Send MSF", "Speed dial"), 0);
    }
}
