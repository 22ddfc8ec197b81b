/*
 * Joins an alarm-key dropdown and a loudspeaker checkbox into one saved setting, and exposes their
 * subjects and both defaults for binding. Both parts share one command id, which is read from the
 * option. writeToFile and loadFromFile use the same order: option index first, then the
 * loudspeaker flag.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class AlarmKeySetting implements Setting {

    private final AlarmKeyLoudspeaker loudspeaker;
    private final AlarmKeyOption option;

    public AlarmKeySetting(final AlarmKeyOption option,
                           final AlarmKeyLoudspeaker loudspeaker) {

        this.option = option;
        this.loudspeaker = loudspeaker;
    }

    public AlarmKeySetting() {
        this(new AlarmKeyOption(), new AlarmKeyLoudspeaker());
    }

    public final BehaviorSubject<Boolean> loudspeaker() {
        return loudspeaker.active;
    }

    public final BehaviorSubject<Integer> option() {
        return option.selected;
    }

    public final String getOptionDefault() {
        return option.getDefaultValue();
    }

    public final BehaviorSubject<List<String>> getOptionValues() {
        return option.values;
    }

    /**
     * Sets the current selection via the index of list.
     *
     * @param index current selection.
     */
    public final void setOptionIndex(final int index) {
        // Maps the index to its label and then stores that label's position again, so an index
        // outside the value list throws IndexOutOfBoundsException.
        final String value = getOptionValues().getValue().get(index);
        option.setSelected(value);
    }

    /**
     * Gets the index of the current selection in the list.
     *
     * @return current selection position.
     */
    public final int getOptionIndex() {
        return option.getSelectedIndex();
    }

    public final boolean getLoudspeakerDefault() {
        return loudspeaker.getDefaultValue();
    }

    @Override
    public String writeToFile() {
        // For example, "Speed dial" with the loudspeaker on gives "<id> 1 true".
        return String.format("%d %d %s",
                getSettingId(),
                getOptionIndex(),
                loudspeaker().getValue());
    }

    @Override
    public int getSettingId() {
        return option.getSettingId();
    }

    @Override
    public void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Index 0 is parsed as the option position, so text that is not a number throws
        // NumberFormatException.
        option.setSelectedIndex(Integer.parseInt(loadedSettings.get(0)));
        loudspeaker.active.onNext(Boolean.valueOf(loadedSettings.get(1)));
    }
}
