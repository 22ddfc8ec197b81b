/*
 * The auto-answer on/off checkbox, off by default, tied to the null command.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.NullCommand;

public final class AutoAnswerActive extends AbstractCheckboxSetting {

    public AutoAnswerActive() {
        super(NullCommand.INSTANCE, false);
    }
}
