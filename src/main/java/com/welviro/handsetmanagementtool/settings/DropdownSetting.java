package com.welviro.handsetmanagementtool.settings;

import java.util.List;

/**
 * Contract for list settings. The selection can be set and read either by value or by its position
 * in getValues, and both forms must agree.
 */
public interface DropdownSetting<T> {
    /**
     * the set of valid values.
     *
     * @return a potentially immutable list of dropdown items.
     */
    List<T> getValues();

    /**
     * Gets the default item from the dropdown.
     *
     * @return default setting.
     */
    T getDefaultValue();

    /**
     * Gets the default item index from the dropdown.
     *
     * @return default setting position.
     */
    int getDefaultIndex();

    /**
     * Sets the current selection.
     *
     * @param selection the value from the list.
     */
    void setSelected(T selection);

    /**
     * Gets the current selection from the list.
     *
     * @return current selection.
     */
    T getSelected();

    /**
     * Gets the index of the current selection in the list.
     *
     * @return current selection position.
     */
    int getSelectedIndex();

    /**
     * Sets the current selection via the index of list.
     *
     * @param index current selection.
     */
    void setSelectedIndex(int index);
}
