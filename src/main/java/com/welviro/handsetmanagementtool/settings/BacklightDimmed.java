/*
 * A two-entry string dropdown, "Off" or "Dimmed", defaulting to index 1; it shares the backlight
 * command id with BacklightSetting.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class BacklightDimmed extends AbstractStringDropdownSetting {

    public BacklightDimmed() {
        super(SerialTaskCommand.GET_BACKLIGHT,
                ImmutableList.of("Off", "Dimmed"),
                1);
    }
}
