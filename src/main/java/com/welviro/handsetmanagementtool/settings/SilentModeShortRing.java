/*
 * Off-by-default checkbox with NullCommand that SilentMode uses as its short ring part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.NullCommand;

public final class SilentModeShortRing extends AbstractCheckboxSetting {

    public SilentModeShortRing() {
        super(NullCommand.INSTANCE, false);
    }

}
