/*
 * Mirrors the handset's backlight settings as subjects held by one BacklightSetting. Each
 * GetBacklightSettingsResponse from the parent's stream becomes a dimming index and a delay index,
 * and buildSetOptionMessage turns those indices back into a SetBacklightRequest. The dimming index
 * is used directly as the Backlight enum's integer value, while the delay is stored as a position
 * in the delay list and converted by value.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.BacklightSetting;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.handsetmanagementtool.utils.SubjectUtils;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetBacklightSettingsResponse;
import com.welviro.serial.message.SetBacklightRequest;
import com.welviro.serial.message.enumeration.Backlight;
import com.welviro.serial.message.enumeration.BacklightDelay;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Represents backlight settings supplied by the phone
 */
public class BacklightViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

    private final BacklightSetting backlight = new BacklightSetting();

    @Override
    public void connectTo(final SettingsViewModel parentViewModel) {
        // Only backlight responses pass the filter; this view model observes nothing else from the
        // parent.
        parentViewModel.messages.filter(message -> message instanceof GetBacklightSettingsResponse).subscribe(this::handleMessage);
    }

    @Override
    public List<AbstractRequestMessage> buildSetOptionMessage() {

        // Backlight.get receives the raw dimming index. The delay is resolved through SubjectUtils
        // from the delay list and the selected index, the reverse of the lookup in handleMessage.
        return Lists.newArrayList(new SetBacklightRequest(Backlight.get(selectedDimming().getValue()),
                BacklightDelay.get(SubjectUtils.getValue(delayValues(), selectedDelay()))));

    }

    public final BehaviorSubject<List<String>> dimmingValues() {
        return this.backlight.getDimmingValues();
    }

    public final BehaviorSubject<List<Integer>> delayValues() {
        return this.backlight.getDelayValues();
    }

    public final BehaviorSubject<Integer> selectedDimming() {
        return this.backlight.getDimming();
    }

    public final BehaviorSubject<Integer> selectedDelay() {
        return this.backlight.getDelay();
    }

    /**
     *
     * @return The settings
     */
    public BacklightSetting getBacklight() {
        return this.backlight;
    }

    private void handleMessage(AbstractMessage m) {
        if (m instanceof GetBacklightSettingsResponse) {
            GetBacklightSettingsResponse response = (GetBacklightSettingsResponse) m;

            // The dimming integer is stored unchanged as the index, so the dimming list order is
            // taken to match the Backlight values.
            this.backlight.getDimming().onNext(response.getBacklight().getIntValue());

            // The delay arrives as a value and is stored as its position. With delay values [5,
            // 10, 30], a response value of 10 gives index 1, and a value not in the list gives -1.
            int delayIndex = delayValues().getValue().indexOf(response.getBacklightDelay().getIntValue());
            this.backlight.getDelay().onNext(delayIndex);
        }
    }

    public void setDefault() {
        this.backlight.setDelay(this.backlight.getDefaultDelay());

        // The default dimming is looked up by equality in the dimming list, so a default missing
        // from the list yields -1.
        int dimmingIndex = this.backlight.getDimmingValues().getValue().indexOf(this.backlight.getDefaultDimming());
        this.backlight.setDimmingIndex(dimmingIndex);
    }

}
