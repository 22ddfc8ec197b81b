/*
 * Contract for a handset setting: its id, and saving it to and loading it from text.
 */
package com.welviro.handsetmanagementtool.settings;

import java.util.List;

public interface Setting {

    String writeToFile();

    void loadFromFile(List<String> input);

    int getSettingId();
}
