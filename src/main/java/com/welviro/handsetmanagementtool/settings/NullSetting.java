/*
 * Setting with id 0 that saves an empty string and, on any load, only logs an error with the given
 * input instead of changing anything.
 */
package com.welviro.handsetmanagementtool.settings;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NullSetting
        implements Setting {

    private static final Logger LOGGER = LoggerFactory.getLogger(NullSetting.class);

    @Override
    public String writeToFile() {
        return "";
    }

    @Override
    public void loadFromFile(List<String> input) {
        LOGGER.error("Null Setting was called with input {}", input);
    }

    @Override
    public int getSettingId() {
        return 0;
    }
}
