/*
 * Combines four on/off checkboxes, silent, display flashing, short ring and vibrate, into one
 * silent mode setting under the GET_SILENT_MODE id. The parts are built with NullCommand, so only
 * this class supplies an id, and the accessors hand out each part's own subject for binding.
 * writeToFile and loadFromFile share one field order, active, display, vibrate, short ring, which
 * differs from the order the fields and accessors are declared in.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class SilentMode
        implements Setting {

    private final SilentModeActive silent;
    private final SilentModeDisplayFlashing display;
    private final SilentModeShortRing shortRing;
    private final SilentModeVibrate vibrate;

    private final int settingId;

    public SilentMode(final SilentModeActive active,
                      final SilentModeDisplayFlashing display,
                      final SilentModeShortRing shortRing,
                      final SilentModeVibrate vibrate) {

        this.silent = active;
        this.display = display;
        this.shortRing = shortRing;
        this.vibrate = vibrate;
        // Taken from the command here rather than from a part, whose command is NullCommand.
        this.settingId = SerialTaskCommand.GET_SILENT_MODE.getUnsignedValue();
    }

    public SilentMode() {
        this(new SilentModeActive(),
                new SilentModeDisplayFlashing(),
                new SilentModeShortRing(),
                new SilentModeVibrate());
    }

    //region silent
    public final BehaviorSubject<Boolean> active() {
        return this.silent.active;
    }

    public final boolean getActiveDefault() {
        return this.silent.getDefaultValue();
    }
    //endregion

    //region display
    public final BehaviorSubject<Boolean> display() {
        return this.display.active;
    }

    public final boolean getFlashingDisplayDefault() {
        return this.display.getDefaultValue();
    }
    //endregion

    //region short ring
    public final BehaviorSubject<Boolean> shortRing() {
        return this.shortRing.active;
    }

    public final boolean getShortRingDefault() {
        return this.shortRing.getDefaultValue();
    }
    //endregion

    //region vibrate
    public final BehaviorSubject<Boolean> vibrate() {
        return this.vibrate.active;
    }

    public final boolean getVibrateDefault() {
        return this.vibrate.getDefaultValue();
    }
    //endregion

    @Override
    public String writeToFile() {
        // Example: silent on with vibrate only gives the id, then true false true false.
        return format("%d %b %b %b %b",
                getSettingId(),
                this.active().getValue(),
                this.display().getValue(),
                this.vibrate().getValue(),
                this.shortRing().getValue()
        );
    }

    @Override
    public void loadFromFile(List<String> input) {

        // Reads four elements in the write order; a shorter list throws after the earlier flags
        // are already set, and any text but true turns a flag off.
        checkNotNull(input);
        this.silent.active.onNext(Boolean.valueOf(input.get(0)));
        this.display.active.onNext(Boolean.valueOf(input.get(1)));
        this.vibrate.active.onNext(Boolean.valueOf(input.get(2)));
        this.shortRing.active.onNext(Boolean.valueOf(input.get(3)));
    }

    @Override
    public final int getSettingId() {
        return this.settingId;
    }
}
