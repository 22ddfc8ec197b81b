/*
 * Off-by-default checkbox under GET_OUT_OF_RANGE that OutOfRange uses as its on/off part.
 */
package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class OutOfRangeActive extends AbstractCheckboxSetting {

    public OutOfRangeActive() {
        super(SerialTaskCommand.GET_OUT_OF_RANGE, false);
    }
}
