/*
 * Holds the missed call notification on/off flag under GET_MISSED_CALLS_STATE, on by default, and
 * saves it as one line of setting id and true or false.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public class MissedCallNotification
        extends AbstractCheckboxSetting
        implements Setting {

    public MissedCallNotification() {
        super(SerialTaskCommand.GET_MISSED_CALLS_STATE, true);
    }

    @Override
    public String writeToFile() {
        return format("%d %b", this.getSettingId(), this.active.getValue());
    }

    @Override
    public void loadFromFile(List<String> input) {

        checkNotNull(input);
        // Only the text true, in any letter case, turns the flag on; anything else, a saved false
        // included, turns it off.
        this.active.onNext(Boolean.parseBoolean(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }
}
