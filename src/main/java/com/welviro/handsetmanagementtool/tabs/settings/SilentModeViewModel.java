/*
 * Keeps silent mode state in one SilentMode object and exposes its four Boolean subjects, so the
 * view and this class share the same subjects. connectTo updates them from each
 * GetSilentModeResponse and derives vibrateEnabled from the active flag and the handset's vibrate
 * support. buildSetOptionMessage turns the current values into one SetSilentModeRequest, and
 * setDefault restores the defaults held by the SilentMode object.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.SilentMode;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetSilentModeResponse;
import com.welviro.serial.message.SetSilentModeRequest;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class SilentModeViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

    private final SilentMode cfg = new SilentMode();

    /**
     * Derived state, not user input: pushed only by the combineLatest in connectTo.
     */
    public final BehaviorSubject<Boolean> vibrateEnabled = BehaviorSubject.createDefault(false);

    @Override
    public void connectTo(final SettingsViewModel model) {
        model.messages.filter(m -> (m instanceof GetSilentModeResponse)).subscribe(this::handleMessage);
        // Both sources are BehaviorSubjects, so combineLatest emits straight away and again on
        // each change. A handset with a vibrator (true) and silent mode off (false) gives false;
        // turning silent mode on gives true.
        Observable.combineLatest(active(), model.vibrateEnabled, (x, y) -> x && y).subscribe(vibrateEnabled);
    }

    @Override
    public List<AbstractRequestMessage> buildSetOptionMessage() {
        // Reads each subject's value at call time, so the request reflects the latest response,
        // default or user edit.
        return Lists.newArrayList(
            new SetSilentModeRequest(active().getValue(), displayFlashing().getValue(), vibrate().getValue(), shortRing().getValue())
        );
    }

    public final BehaviorSubject<Boolean> active() {
        return getSilentMode().active();
    }

    public final BehaviorSubject<Boolean> displayFlashing() {
        return getSilentMode().display();
    }

    public final BehaviorSubject<Boolean> vibrate() {
        return getSilentMode().vibrate();
    }

    public final BehaviorSubject<Boolean> shortRing() {
        return getSilentMode().shortRing();
    }

    public SilentMode getSilentMode() {
        return cfg;
    }

    private final void handleMessage(final AbstractMessage message) {
        // Repeats the type check already made by the filter in connectTo, so a direct call with
        // another message type does nothing.
        if (message instanceof GetSilentModeResponse) {
            final GetSilentModeResponse response = (GetSilentModeResponse) message;
            active().onNext(response.isSilentModeActive());
            displayFlashing().onNext(response.isDisplayFlashingActive());
            vibrate().onNext(response.isVibrateActive());
            shortRing().onNext(response.isShortRingActive());
        }
    }

    public final void setDefault() {
        // Writes to cfg directly; these are the same subjects the accessors return, so bound views
        // update too.
        cfg.active().onNext(cfg.getActiveDefault());
        cfg.display().onNext(cfg.getFlashingDisplayDefault());
        cfg.shortRing().onNext(cfg.getShortRingDefault());
        cfg.vibrate().onNext(cfg.getVibrateDefault());
    }
}
