/*
 * Keeps the auto answer setting as boolean subjects reached through one AutoAnswer instance, and
 * translates between them and the handset's messages. connectTo derives enable flags for three
 * radio buttons from the active flag and hardware flags published by the parent, and loads each
 * GetAutoAnswerSettingsResponse into the subjects. buildSetOptionMessage goes the other way,
 * collapsing the two answer-time flags and the two speaker flags into the enums of a
 * SetAutoAnswerSettingsRequest. setDefault restores every subject from defaults held by
 * AutoAnswer.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.AutoAnswer;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetAutoAnswerSettingsResponse;
import com.welviro.serial.message.SetAutoAnswerSettingsRequest;
import com.welviro.serial.message.enumeration.AnswerSetting;
import com.welviro.serial.message.enumeration.SpeakerSetting;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * Implementation of the view model for auto answer settings
 */
public class AutoAnswerViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

    private final AutoAnswer autoAnswer = new AutoAnswer();

    /**
     * Subject receiving the state of the "active" checkbox from the view.
     */
    public final BehaviorSubject<Boolean> autoAnswerEnabled = BehaviorSubject.createDefault(false);

    /**
     * Subject representing the enablement of the radio button for headset, controlled by the view model.
     */
    public final BehaviorSubject<Boolean> headsetEnabled = BehaviorSubject.createDefault(false);

    /**
     * Subject representing the enablement of the radio button for the loudspeaker, controlled by the view model.
     */
    public final BehaviorSubject<Boolean> loudspeakerEnabled = BehaviorSubject.createDefault(false);

    /**
     * Subject representing the enablement of the radio button for "lift from charger" controlled by the view model.
     */
    public final BehaviorSubject<Boolean> liftFromChargerEnabled = BehaviorSubject.createDefault(false);

    @Override
    public final void connectTo(final SettingsViewModel parentViewModel) {
        // combineLatest waits until both sources have emitted once. After that the headset button
        // is usable only while auto answer is active and the parent reports a headset.
        Observable.combineLatest(getAutoAnswer().active(), parentViewModel.headsetPresent, (active, present) -> active && present)
                .subscribe(this.headsetEnabled);

        Observable.combineLatest(parentViewModel.loudspeakerPresent, getAutoAnswer().active(), (present, active) -> present && active)
                .subscribe(this.loudspeakerEnabled);

        // Lift from charger is disabled on a butterfly phone even when auto answer is active;
        // butterfly=true with active=true gives false.
        Observable
                .combineLatest(parentViewModel.butterflyPhone, getAutoAnswer().active(), (butterfly, active) -> !butterfly && active)
                .subscribe(this.liftFromChargerEnabled);

        // Loading a response pushes a new value into the active subject, which in turn recomputes
        // the three enable flags above.
        parentViewModel.messages.filter(message -> message instanceof GetAutoAnswerSettingsResponse)
                .subscribe(this::handleMessage);
    }

    @Override
    public List<AbstractRequestMessage> buildSetOptionMessage() {
        // The answer time is taken from afterFirstRing alone. When it is false the request says
        // LIFT_FROM_CHARGER, whatever liftFromCharger holds.
        return Lists.newArrayList(new SetAutoAnswerSettingsRequest(active().getValue(),
                afterFirstRing().getValue() ? AnswerSetting.AFTER_FIRST_RING : AnswerSetting.LIFT_FROM_CHARGER,
                getSpeakerSetting(headset(), loudspeaker())));
    }

    /**
     * The accessors delegate to the AutoAnswer instance, so the view, handleMessage and setDefault
     * all work on the state held there.
     */
    public final BehaviorSubject<Boolean> active() {
        return getAutoAnswer().active();
    }

    public final BehaviorSubject<Boolean> afterFirstRing() {
        return getAutoAnswer().afterFirstRing();
    }

    public final BehaviorSubject<Boolean> liftFromCharger() {
        return getAutoAnswer().liftFromCharger();
    }

    public final BehaviorSubject<Boolean> headset() {
        return getAutoAnswer().headsetActive();
    }

    public final BehaviorSubject<Boolean> loudspeaker() {
        return getAutoAnswer().loudspeaker();
    }

    /**
     *
     * @return The settings to store/retrieve
     */
    public AutoAnswer getAutoAnswer() {
        return this.autoAnswer;
    }

    private void handleMessage(AbstractMessage m) {
        if (m instanceof GetAutoAnswerSettingsResponse) {
            GetAutoAnswerSettingsResponse response = (GetAutoAnswerSettingsResponse) m;

            getAutoAnswer().active().onNext(response.isActive());
            // Each pair of flags is set from one enum value, so at most one flag of a pair is
            // true. A speaker setting other than HEADSET or LOUDSPEAKER leaves both speaker flags
            // false.
            getAutoAnswer().afterFirstRing().onNext(response.getAnswerSetting() == AnswerSetting.AFTER_FIRST_RING);
            getAutoAnswer().liftFromCharger().onNext(response.getAnswerSetting() == AnswerSetting.LIFT_FROM_CHARGER);
            getAutoAnswer().headsetActive().onNext(response.getSpeakerSetting() == SpeakerSetting.HEADSET);
            getAutoAnswer().loudspeaker().onNext(response.getSpeakerSetting() == SpeakerSetting.LOUDSPEAKER);
        }
    }

    private SpeakerSetting getSpeakerSetting(BehaviorSubject<Boolean> headset, BehaviorSubject<Boolean> loudspeaker) {
        // Headset takes priority, so with both flags true the result is HEADSET. With both false
        // it is INTERNAL, which the view shows as no speaker button selected.
        if (headset.getValue()) {
            return SpeakerSetting.HEADSET;
        } else {
            if (loudspeaker.getValue()) {
                return SpeakerSetting.LOUDSPEAKER;
            }

            return SpeakerSetting.INTERNAL;
        }
    }

    public void setDefault() {
        // Each subject is written separately, so subscribers such as the enable flags and the view
        // see intermediate combinations while the defaults are applied.
        active().onNext(this.autoAnswer.getActiveDefault());
        afterFirstRing().onNext(this.autoAnswer.getAfterFirstRingDefault());
        liftFromCharger().onNext(this.autoAnswer.getLiftFromChargerDefault());
        headset().onNext(this.autoAnswer.getHeadsetActiveDefault());
        loudspeaker().onNext(this.autoAnswer.getLoudspeakerDefault());
    }

}
