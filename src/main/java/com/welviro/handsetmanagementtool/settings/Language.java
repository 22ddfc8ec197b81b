/*
 * Holds the handset language as a position in a fixed list of fifteen names, English by default,
 * and saves it as one line of setting id and that position.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.util.List;

public final class Language
        extends AbstractStringDropdownSetting
        implements Setting {

    /**
     * Position 3 in the list below is English.
     */
    private static final int DEFAULT_LANGUAGE = 3;

    /**
     * Position 11 in the list below is Russian, which holds only while the list keeps its order.
     */
    public static final int RUSSIAN = 11;

    public Language() {

        super(SerialTaskCommand.GET_LANGUAGE,
                ImmutableList.of(
                        "Cesky",
                        "Dansk",
                        "Deutsch",
                        "English",
                        "Español",
                        "Français",
                        "Italiano",
                        "Nederland",
                        "Norsk",
                        "Polski",
                        "Português",
                        "Russian",
                        "Suomi",
                        "Svenska",
                        "Tyrkie"),
                DEFAULT_LANGUAGE);
    }

    @Override
    public final String writeToFile() {
        // Writes the position, not the name, so a saved 11 means Russian only as long as the list
        // order stays the same.
        return format("%d %d",
                this.getSettingId(), getSelectedIndex());
    }

    @Override
    public final void loadFromFile(List<String> input) {

        checkNotNull(input);
        // The first element must be a whole number; other text throws NumberFormatException.
        this.setSelectedIndex(Integer.parseInt(input.get(0)));
    }

    @Override
    public final int getSettingId() {
        return super.getSettingId();
    }

}
