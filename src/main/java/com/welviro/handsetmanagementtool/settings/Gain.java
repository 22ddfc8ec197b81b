package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Ear and microphone gain, saved together under the GET_USER_EAR_MIC_OFFSET ID.
 */
public final class Gain implements Setting {

    private final EarGain earGain;
    private final MicGain micGain;
    private final int settingId;

    public Gain(final EarGain earGain, final MicGain micGain) {
        this.earGain = earGain;
        this.micGain = micGain;
        // The ID is taken from the command itself rather than from earGain, though EarGain uses
        // the same command.
        this.settingId = SerialTaskCommand.GET_USER_EAR_MIC_OFFSET
                .getUnsignedValue();
    }

    public Gain() {
        this(new EarGain(), new MicGain());
    }

    /**
     * Returns the current selection of ear gain.
     *
     * @return observable of current selection.
     */
    public final BehaviorSubject<Integer> earGain() {
        return earGain.selected;
    }

    /**
     * Gets the default value for earGain setting.
     *
     * @return the default value.
     */
    public final String getEarGainDefault() {
        return earGain.getDefaultValue();
    }

    /**
     * Ear gain values of setting.
     *
     * @return the possible values of ear gain setting.
     */
    public final BehaviorSubject<List<String>> earGainValues() {
        return earGain.values;
    }

    /**
     * Microphone gain selection.
     *
     * @return the selection of mic gain.
     */
    public final BehaviorSubject<Integer> micGain() {
        return micGain.selected;
    }

    /**
     * Default micGain.
     *
     * @return the default value of the mic gain.
     */
    public final String getMicGainDefault() {
        return micGain.getDefaultValue();
    }

    /**
     * Mic gain values of this setting.
     *
     * @return the values available for the microphone gain.
     */
    public final BehaviorSubject<List<String>> micGainValues() {
        return micGain.values;
    }

    @Override
    public final String writeToFile() {
        // Writes the two stored positions. For example, "+4 dB" ear gain with mic at position 0
        // writes 2 0 after the ID.
        return String.format(
                "%d %d %d",
                getSettingId(),
                earGain.selected.getValue(),
                micGain.selected.getValue()
        );
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Ear position first, then mic, matching writeToFile. Both numbers are stored without
        // checking them against the value lists.
        earGain.selected.onNext(Integer.parseInt(loadedSettings.get(0)));
        micGain.selected.onNext(Integer.parseInt(loadedSettings.get(1)));
    }

    @Override
    public final int getSettingId() {
        return settingId;
    }
}
