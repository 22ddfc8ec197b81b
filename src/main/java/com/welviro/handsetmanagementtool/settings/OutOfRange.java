/*
 * Combines an out-of-range on/off checkbox and a two-choice notification dropdown, both under
 * GET_OUT_OF_RANGE, into one setting saved as a single line. The accessors hand out the parts' own
 * subjects, so changes through them reach the parts, and the checkbox's id serves as the whole
 * setting's id.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class OutOfRange
        implements Setting {

    private final OutOfRangeActive checkBox;
    private final OutOfRangeNotification notification;

    public OutOfRange(OutOfRangeActive active,
                      OutOfRangeNotification notification) {
        this.checkBox = active;
        this.notification = notification;
    }

    public OutOfRange() {
        // Defaults come from the parts: off for the checkbox and position 1, Tone + Icon, for the
        // dropdown.
        this(new OutOfRangeActive(), new OutOfRangeNotification());
    }

    //region active
    public final BehaviorSubject<Boolean> active() {
        return this.checkBox.active;
    }

    public final boolean getActiveDefault() {
        return this.checkBox.getDefaultValue();
    }
    //endregion

    //region notification
    public final String getNotificationDefault() {
        return this.notification.getDefaultValue();
    }

    public final BehaviorSubject<List<String>> getNotificationValues() {
        return this.notification.values;
    }

    public final BehaviorSubject<Integer> selected() {
        return this.notification.selected;
    }
    //endregion

    @Override
    public final String writeToFile() {
        // Example: on with Tone + Icon gives the id, then true, then 1.
        return format("%d %s %d",
                getSettingId(),
                active().getValue(),
                selected().getValue());
    }

    @Override
    public final void loadFromFile(List<String> input) {

        checkNotNull(input);
        // Expects the flag, then the position; the flag is set before the position is parsed, so a
        // bad number still leaves the new flag in place.
        this.active().onNext(Boolean.valueOf(input.get(0)));
        this.selected().onNext(Integer.parseInt(input.get(1)));
    }

    @Override
    public final int getSettingId() {
        return this.checkBox.getSettingId();
    }
}
