/*
 * Contract for an on/off setting with a default and a current selection.
 */
package com.welviro.handsetmanagementtool.settings;

public interface CheckboxSetting {
    boolean getDefaultValue();

    void setSelected(boolean isSelected);

    boolean getSelected();
}
