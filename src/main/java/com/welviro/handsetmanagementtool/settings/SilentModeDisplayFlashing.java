/*
 * Off-by-default checkbox with NullCommand that SilentMode uses as its display flashing part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.NullCommand;

public final class SilentModeDisplayFlashing extends AbstractCheckboxSetting {

    public SilentModeDisplayFlashing() {
        super(NullCommand.INSTANCE, false);
    }
}
