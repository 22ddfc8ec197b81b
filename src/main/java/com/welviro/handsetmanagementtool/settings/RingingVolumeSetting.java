/*
 * Holds the ringing volume as a choice among the whole numbers 1 to 8, with default position 3,
 * which is the value 4, and saves one line of setting id and selected index.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class RingingVolumeSetting
        extends AbstractIntegerDropdownSetting
        implements Setting {

    public RingingVolumeSetting() {
        super(SerialTaskCommand.GET_RINGING_VOL,
                ImmutableList.of(
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8), 3);
    }

    @Override
    public final String writeToFile() {
        return format("%d %d",
                this.getSettingId(), getSelectedIndex());
    }

    @Override
    public final void loadFromFile(List<String> input) {

        checkNotNull(input);
        // The parsed number goes straight into selected; non-numeric text throws
        // NumberFormatException.
        this.selected.onNext(Integer.parseInt(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
