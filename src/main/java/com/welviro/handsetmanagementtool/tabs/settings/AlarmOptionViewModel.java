/*
 * Holds the alarm key setting as reactive subjects and keeps them in step with the handset.
 * connectTo loads each GetAlarmKeyStateResponse from the parent's message stream, relays the
 * parent's enable flag and works out whether the loudspeaker checkbox may be used.
 * buildSetOptionMessage turns the current option index and loudspeaker flag back into a
 * SetAlarmKeyStateRequest. The option, loudspeaker and option-list subjects are all reached
 * through one AlarmKeySetting, so the view and these methods share that state.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.AlarmKeySetting;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetAlarmKeyStateResponse;
import com.welviro.serial.message.SetAlarmKeyStateRequest;
import com.welviro.serial.message.enumeration.AlarmKey;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Implementation of the view model for alarm key settings
 */
public class AlarmOptionViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

    private final AlarmKeySetting alarmKey = new AlarmKeySetting();

    /**
     * Subject representing the enablement of the control, controlled by the parent view model.
     */
    public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);
    /**
     * Subject representing the enablement of the loudspeaker checkbox, controlled by the view model.
     */
    public final BehaviorSubject<Boolean> loudspeakerEnabled = BehaviorSubject.createDefault(false);

    /**
     * Creates a new instance;
     */
    public AlarmOptionViewModel() {
        // Runs in the constructor, so the rule that option 0 switches the loudspeaker off is in
        // place before connectTo or any view binding.
        wireInternally();
    }

    @Override
    public void connectTo(final SettingsViewModel parentViewModel) {
        // The filter and the instanceof check in handleMessage both keep other message types away
        // from the setting.
        parentViewModel.messages.filter(message -> message instanceof GetAlarmKeyStateResponse).subscribe(this::handleMessage);
        parentViewModel.alarmKeyEnabled.subscribe(this.enabled);

        // combineLatest emits only after both sources have emitted once. From then on the result
        // is true only for a present loudspeaker with index 1; for example, present=true with
        // index 0 or 2 gives false.
        Observable
                .combineLatest(parentViewModel.loudspeakerPresent, option(), (present, option) -> present && option == 1)
                .subscribe(this.loudspeakerEnabled);
    }

    @Override
    public final List<AbstractRequestMessage> buildSetOptionMessage() {
        // The selected index is passed to AlarmKey.get as the key's numeric value, which is the
        // reverse of handleMessage storing getIntValue as the index.
        return Lists.newArrayList(new SetAlarmKeyStateRequest(AlarmKey.get(option().getValue()), loudspeaker().getValue()));
    }

    public final BehaviorSubject<Boolean> loudspeaker() {
        return getAlarmKey().loudspeaker();
    }

    public final BehaviorSubject<Integer> option() {
        return getAlarmKey().option();
    }

    public final BehaviorSubject<List<String>> optionValues() {
        return getAlarmKey().getOptionValues();
    }

    /**
     *
     * @return The setting
     */
    public AlarmKeySetting getAlarmKey() {
        return this.alarmKey;
    }

    private void handleMessage(AbstractMessage m) {
        if (m instanceof GetAlarmKeyStateResponse) {
            GetAlarmKeyStateResponse response = (GetAlarmKeyStateResponse) m;
            getAlarmKey().loudspeaker().onNext(response.isLoudspeakerActive());
            // The key's integer value is used directly as the option index, so list position and
            // wire value are treated as the same number.
            getAlarmKey().setOptionIndex(response.getAlarmKey().getIntValue());
        }
    }

    private void wireInternally() {
        // the loudspeaker is switched off whenever the first option is selected
        option().filter(index -> index == 0).subscribe(index -> loudspeaker().onNext(false));
    }

    public void setDefault() {
        // The loudspeaker is reset before the option. If the default option resolves to index 0,
        // wireInternally then forces the loudspeaker back to false whatever its default is.
        getAlarmKey().loudspeaker().onNext(getAlarmKey().getLoudspeakerDefault());

        // indexOf returns -1 when the default text is not in the current option list, and -1 is
        // then published. The view passes it to setSelectedIndex, which leaves the combo box with
        // no selection.
        int index = optionValues().getValue().indexOf(getAlarmKey().getOptionDefault());
        option().onNext(index);
    }

}
