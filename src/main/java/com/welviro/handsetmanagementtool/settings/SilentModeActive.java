/*
 * Off-by-default checkbox with NullCommand that SilentMode uses as its silent on/off part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.NullCommand;

public final class SilentModeActive extends AbstractCheckboxSetting {

    public SilentModeActive() {
        super(NullCommand.INSTANCE, false);
    }

}
