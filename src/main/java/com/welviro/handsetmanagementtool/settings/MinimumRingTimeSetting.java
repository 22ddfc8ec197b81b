/*
 * Holds the minimum ring time as a position among five choices, Off at position 0 by default, and
 * saves it as one line of setting id and that position.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public class MinimumRingTimeSetting
        extends AbstractStringDropdownSetting
        implements Setting {

    public MinimumRingTimeSetting() {
        super(SerialTaskCommand.GET_MIN_RING_TIME,
                ImmutableList.of(
                "Off",
                "800 ms",
                "1000 ms",
                "1200 ms",
                "1600 ms"), 0);
    }

    @Override
    public String writeToFile() {
        // Example: 1200 ms is position 3, so the line is the id followed by 3.
        return format("%d %d", this.getSettingId(), this.selected.getValue());
    }

    @Override
    public void loadFromFile(List<String> input) {

        checkNotNull(input);
        // Non-numeric text throws NumberFormatException; the number is passed on as it stands.
        this.selected.onNext(Integer.parseInt(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
