/*
 * Off-by-default checkbox with NullCommand that SilentMode uses as its vibrate part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.NullCommand;

public final class SilentModeVibrate extends AbstractCheckboxSetting {

    public SilentModeVibrate() {
        super(NullCommand.INSTANCE, false);
    }

}
