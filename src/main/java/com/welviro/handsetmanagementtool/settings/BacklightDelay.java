/*
 * Backlight delay setting bound to the GET_BACKLIGHT command, listing the choices 1 to 8; the
 * integer dropdown base class receives 3 as its third argument.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class BacklightDelay extends AbstractIntegerDropdownSetting {

    public BacklightDelay() {
        super(SerialTaskCommand.GET_BACKLIGHT,
                ImmutableList.of(1, 2, 3, 4, 5, 6, 7, 8),
                3);
    }
}
