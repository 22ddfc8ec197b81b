/*
 * Holds the clock format as position 0 for 12 hour or 1 for 24 hour, 12 hour by default, and saves
 * one line of setting id and that position.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class TimeFormatSetting
        extends AbstractStringDropdownSetting
        implements Setting {

    public TimeFormatSetting() {
        super(SerialTaskCommand.GET_TIMEFORMAT, new ImmutableList.Builder<String>()
                .add("12 hour")
                .add("24 hour")
                .build(), 0);
    }

    @Override
    public String writeToFile() {
        // Example: 24 hour gives the id followed by 1.
        return format("%d %d", this.getSettingId(), this.selected.getValue());
    }

    @Override
    public void loadFromFile(List<String> input) {

        checkNotNull(input);
        // The number is passed on as it stands; non-numeric text throws NumberFormatException.
        this.selected.onNext(Integer.parseInt(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
