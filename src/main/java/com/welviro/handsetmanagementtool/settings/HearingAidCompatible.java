/*
 * Holds the hearing aid compatible on/off checkbox under GET_HAC, off by default, and saves it as
 * one line of setting id and true or false.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public class HearingAidCompatible
        extends AbstractCheckboxSetting
        implements Setting {

    public HearingAidCompatible() {
        super(SerialTaskCommand.GET_HAC, false);
    }

    @Override
    public String writeToFile() {
        return format("%d %b", this.getSettingId(), this.active.getValue());
    }

    @Override
    public void loadFromFile(List<String> input) {

        // The first element is the flag; parseBoolean gives false for any text but true in any
        // letter case, and an empty list throws.
        checkNotNull(input);
        this.active.onNext(Boolean.parseBoolean(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
