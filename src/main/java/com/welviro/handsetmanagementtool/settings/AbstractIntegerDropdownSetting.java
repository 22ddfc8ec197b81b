package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.Command;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Dropdown of integers. The selected subject holds a position in the list, not the value itself.
 */
abstract class AbstractIntegerDropdownSetting
        implements DropdownSetting<Integer> {

    private final int settingId;
    public final BehaviorSubject<List<Integer>> values = BehaviorSubject.create();
    public final BehaviorSubject<Integer> selected = BehaviorSubject.create();
    private final int defaultValue;

    /**
     * Creates a dropdown setting.
     *
     * @param command      the command for setting
     * @param values       a list of unsigned integers.
     * @param defaultValue a list position.
     */
    AbstractIntegerDropdownSetting(final Command command,
                                   final List<Integer> values,
                                   final int defaultValue) {
        super();
        checkNotNull(values);
        this.settingId = command.getUnsignedValue();
        this.values.onNext(values);
        // This is a list position. For example, 3 in the list 1 to 8 means the value 4.
        this.defaultValue = defaultValue;

        // This must follow the two assignments above, since getDefaultIndex reads values and
        // defaultValue. For a list without duplicates it equals defaultValue.
        selected.onNext(getDefaultIndex());
    }

    /**
     * the set of valid values.
     *
     * @return a potentially immutable list of dropdown items.
     */
    public final List<Integer> getValues() {
        return values.getValue();
    }

    /**
     * Gets the default item as an int from the dropdown.
     *
     * @return default setting.
     */
    public final Integer getDefaultValue() {
        return values.getValue().get(defaultValue);
    }

    /**
     * Sets the current selection.
     *
     * @param selection the int value from the list.
     */
    public final void setSelected(final Integer selection) {
        checkNotNull(selection);

        // Callers must pass a value present in the list. A missing one is stored as position -1.
        this.selected.onNext(values.getValue().indexOf(selection));
    }

    /**
     * Gets the current selection as an int from the list.
     *
     * @return current selection.
     */
    public final Integer getSelected() {
        return values.getValue().get(selected.getValue());
    }

    /**
     * Gets the index of the current selection in the list.
     *
     * @return current selection position.
     */
    public final int getSelectedIndex() {
        // With duplicate values this returns the first matching position, which can differ from
        // the stored one.
        return getValues().indexOf(getSelected());
    }

    /**
     * Sets the current selection via the index of list.
     *
     * @param index current selection.
     */
    public final void setSelectedIndex(final int index) {
        // An index outside the list throws IndexOutOfBoundsException. The value is then selected
        // by lookup.
        final int value = getValues().get(index);
        setSelected(value);
    }

    /**
     * Gets the default item index from the dropdown.
     *
     * @return default setting position.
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
