/*
 * Off-by-default checkbox under SETTINGS_GET_LONGKEYS that LongKeyPressSetting wraps as one key's
 * push-to-talk flag.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

public class LongKeyPressPushToTalk
        extends AbstractCheckboxSetting {

    public LongKeyPressPushToTalk() {
        super(SerialTaskCommand.SETTINGS_GET_LONGKEYS, false);
    }
}
