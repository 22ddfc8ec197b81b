package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.Command;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Dropdown of strings. The selected subject holds a position in the list, and defaultValueIndex is
 * that position.
 */
abstract class AbstractStringDropdownSetting implements DropdownSetting<String> {

    private final int settingId;
    public final BehaviorSubject<List<String>> values = BehaviorSubject.create();
    public final BehaviorSubject<Integer> selected = BehaviorSubject.create();
    private final int defaultValueIndex;

    AbstractStringDropdownSetting(final Command command,
                                  final List<String> values,
                                  final int defaultValueIndex) {

        super();
        checkNotNull(values);
        this.settingId = command.getUnsignedValue();
        this.values.onNext(values);
        this.defaultValueIndex = defaultValueIndex;

        // The stored index is the raw constructor argument, so it must lie within the list.
        selected.onNext(this.defaultValueIndex);
    }

    /**
     * the set of valid values.
     *
     * @return a potentially immutable list of dropdown items.
     */
    public List<String> getValues() {
        return values.getValue();
    }

    /**
     * Gets the default item from the dropdown.
     *
     * @return default setting.
     */
    public String getDefaultValue() {
        return values.getValue().get(defaultValueIndex);
    }

    /**
     * Sets the current selection.
     *
     * @param selection the string value from the list.
     */
    public void setSelected(final String selection) {
        checkNotNull(selection);

        // A string not in the list is stored as position -1.
        int index = values.getValue().indexOf(selection);
        this.selected.onNext(index);
    }

    /**
     * Gets the current selection of this setting.
     *
     * @return current selection.
     */
    public String getSelected() {
        // An index outside the list throws IndexOutOfBoundsException here.
        final int index = selected.getValue();
        return values.getValue().get(index);
    }

    /**
     * Gets the index of the current selection in the list.
     *
     * @return current selection position.
     */
    public final int getSelectedIndex() {
        // With duplicate strings this returns the first matching position, which can differ from
        // the stored one.
        return getValues().indexOf(getSelected());
    }

    /**
     * Sets the current selection via the index of list.
     *
     * @param index current selection.
     */
    public final void setSelectedIndex(final int index) {
        final String value = getValues().get(index);
        setSelected(value);
    }

    /**
     * Gets the default item index from the dropdown.
     *
     * @return default setting index.
     */
    public int getDefaultIndex() {
        return getValues().indexOf(getDefaultValue());
    }

    /**
     * Retrieve the settings ID unique to the type of setting.
     *
     * @return this settings command ID.
     */
    int getSettingId() {
        return settingId;
    }
}
