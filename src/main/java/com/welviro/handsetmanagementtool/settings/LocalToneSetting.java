/*
 * Holds the in-band tone region as a position among five names, position 0 Standard by default,
 * and saves it as one line of setting id and that position.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public class LocalToneSetting
        extends AbstractStringDropdownSetting
        implements Setting {

    public LocalToneSetting() {
        super(SerialTaskCommand.GET_INBAND_TONES,
                ImmutableList.of("Standard",
                        "United States",
                        "United Kingdom",
                        "Australia",
                        "Germany"), 0);
    }

    @Override
    public String writeToFile() {
        // Reads selected directly; for example United Kingdom is position 2, so the line is the id
        // followed by 2.
        return format("%d %d", this.getSettingId(), this.selected.getValue());
    }

    @Override
    public void loadFromFile(List<String> input) {

        checkNotNull(input);
        // The parsed number is passed on as it stands; non-numeric text throws
        // NumberFormatException.
        this.selected.onNext(Integer.parseInt(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
