/*
 * A headset alert checkbox, off by default, keyed by the set-headset command.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class HeadsetAlert extends AbstractCheckboxSetting {

    public HeadsetAlert() {
        super(SerialTaskCommand.SET_HEADSET, false);
    }
}
