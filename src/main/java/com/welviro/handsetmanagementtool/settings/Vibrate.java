/*
 * Holds the vibrator on/off flag under GET_VIBRATOR, off by default, and saves one line of setting
 * id and the text of getSelected().
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class Vibrate
        extends AbstractCheckboxSetting
        implements Setting {

    public Vibrate() {
        super(SerialTaskCommand.GET_VIBRATOR, false);
    }

    @Override
    public final String writeToFile() {
        return format("%d %s", this.getSettingId(), getSelected());
    }

    @Override
    public final void loadFromFile(List<String> input) {

        checkNotNull(input);
        // Boolean.valueOf turns only true, in any letter case, into on; an empty list throws.
        this.active.onNext(Boolean.valueOf(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
