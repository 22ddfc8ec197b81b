package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Headset alert flag and volume, saved together under the GET_HEADSET ID.
 */
public final class Headset implements Setting {

    private final HeadsetAlert alert;
    private final HeadsetVolume volume;
    private final int settingId;

    public Headset(final HeadsetAlert alert, final HeadsetVolume volume) {
        // Null parts are rejected here, at construction, rather than on first use.
        this.alert = checkNotNull(alert);
        this.volume = checkNotNull(volume);
        // The saved ID is GET_HEADSET. The alert's own SET_HEADSET ID is not used for saving.
        this.settingId = SerialTaskCommand.GET_HEADSET.getUnsignedValue();
    }

    public Headset() {
        this(new HeadsetAlert(), new HeadsetVolume());
    }

    /**
     * Gets the active observable for this setting.
     *
     * @return observable for alert.
     */
    public final BehaviorSubject<Boolean> alert() {
        return alert.active;
    }

    /**
     * Gets the default value.
     *
     * @return the default value of this setting.
     */
    public final boolean getAlertDefault() {
        return alert.getDefaultValue();
    }

    /**
     * Gets the current selection of the volume property.
     *
     * @return observable for the volume selection.
     */
    public final BehaviorSubject<Integer> volume() {
        return volume.selected;
    }

    /**
     * Gets the default value of the volume.
     *
     * @return the default value of setting.
     */
    public final int getVolumeDefault() {
        return volume.getDefaultValue();
    }

    /**
     * Values of the volume.
     *
     * @return a list of ints as possible selections of the volume.
     */
    public final BehaviorSubject<List<Integer>> volumeValues() {
        return volume.values;
    }

    @Override
    public final String writeToFile() {
        // Volume is written as its stored list position, not the volume value.
        return String.format("%d %b %d",
                getSettingId(), alert().getValue(),
                volume().getValue());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Any first token other than "true", ignoring case, gives false. The second token is a
        // list position.
        alert.active.onNext(Boolean.parseBoolean(loadedSettings.get(0)));
        volume.selected.onNext(Integer.parseInt(loadedSettings.get(1)));
    }

    @Override
    public final int getSettingId() {
        return settingId;
    }
}
