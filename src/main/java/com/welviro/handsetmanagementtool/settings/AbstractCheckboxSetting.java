package com.welviro.handsetmanagementtool.settings;

import com.welviro.serial.message.enumeration.Command;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base for on/off settings. The setting ID is the command's unsigned value, and active holds a
 * value from construction on.
 */
abstract class AbstractCheckboxSetting implements CheckboxSetting {
    private final int settingId;
    private final boolean defaultValue;
    public final BehaviorSubject<Boolean> active = BehaviorSubject.create();

    AbstractCheckboxSetting(final Command command, final boolean defaultValue) {
        this.settingId = command.getUnsignedValue();
        this.defaultValue = defaultValue;

        // Seeding the subject here keeps getSelected from reading an empty BehaviorSubject, whose
        // null value would fail on unboxing.
        this.active.onNext(getDefaultValue());
    }

    /**
     * Get the default value of this setting.
     *
     * @return true if the default value is on.
     */
    public final boolean getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the current selection.
     *
     * @param isSelected true if this setting is on.
     */
    public final void setSelected(final boolean isSelected) {
        active.onNext(isSelected);
    }

    /**
     * Gets the current selection of this setting.
     *
     * @return true if this item is on, false otherwise.
     */
    public final boolean getSelected() {
        return active.getValue();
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
