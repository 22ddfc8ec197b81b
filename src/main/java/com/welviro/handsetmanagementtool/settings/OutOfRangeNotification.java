/*
 * Two-choice dropdown under GET_OUT_OF_RANGE, Only icon or Tone + Icon, defaulting to position 1,
 * that OutOfRange uses for its notification choice.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class OutOfRangeNotification extends AbstractStringDropdownSetting {

    public OutOfRangeNotification() {
        super(SerialTaskCommand.GET_OUT_OF_RANGE,
                ImmutableList.of("Only icon",
                        "Tone + Icon"), 1);
    }
}
