/*
 * Joins a backlight delay dropdown and the dimming dropdown into one saved setting under the
 * backlight command id. It exposes their subjects, value lists and defaults for binding. Both
 * subjects hold list positions, not labels or delay values. writeToFile and loadFromFile use the
 * order dimming index, then delay index.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class BacklightSetting implements Setting {

    private final BacklightDelay delay;
    private final BacklightDimmed dimmed;

    private final int settingsId;

    public BacklightSetting(final BacklightDelay delay,
                            final BacklightDimmed dimmed) {
        this.delay = delay;
        this.dimmed = dimmed;

        this.settingsId = SerialTaskCommand.GET_BACKLIGHT.getUnsignedValue();
    }

    public BacklightSetting() {
        this(new BacklightDelay(), new BacklightDimmed());
    }

    /**
     * Gets the current dimming setting of the backlight.
     *
     * @return observable for the setting.
     */
    public final BehaviorSubject<Integer> getDimming() {
        return dimmed.selected;
    }

    public final String getDefaultDimming() {
        return dimmed.getDefaultValue();
    }

    /**
     * Possible values for backlight dimming.
     *
     * @return observable for dimming options
     */
    public final BehaviorSubject<List<String>> getDimmingValues() {
        return dimmed.values;
    }

    public final int getDimmingIndex() {
        return dimmed.getSelectedIndex();
    }

    public final void setDimmingIndex(final int index) {
        // Unlike setDelayIndex, the index goes straight into the subject without a lookup in the
        // value list.
        dimmed.selected.onNext(index);
    }

    public final BehaviorSubject<Integer> getDelay() {
        return delay.selected;
    }

    /**
     * Sets the delay of the backlight before it is deactivated.
     *
     * @param delay delay value from the list of delay values.
     */
    public final void setDelay(int delay) {
        this.delay.setSelected(delay);
    }

    public final int getDefaultDelay() {
        return delay.getDefaultValue();
    }

    public final BehaviorSubject<List<Integer>> getDelayValues() {
        return delay.values;
    }

    public final int getDelayIndex() {
        // The delay subject already holds a position, so its value is returned as the index.
        return getDelay().getValue();
    }

    public final void setDelayIndex(int index) {
        // Turns the position into its delay value and lets setDelay store it, so an index outside
        // the list throws IndexOutOfBoundsException here.
        final int value = getDelayValues().getValue().get(index);
        setDelay(value);
    }

    @Override
    public final String writeToFile() {
        // For example, "Dimmed" with the third delay selected gives "<id> 1 2".
        return String.format("%d %d %d",
                getSettingId(),
                getDimmingIndex(),
                getDelayIndex());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Each parsed number is pushed into its subject as a position; text that is not a number
        // throws NumberFormatException.
        dimmed.selected.onNext(Integer.parseInt(loadedSettings.get(0)));
        delay.selected.onNext(Integer.parseInt(loadedSettings.get(1)));
    }

    @Override
    public final int getSettingId() {
        return settingsId;
    }
}
