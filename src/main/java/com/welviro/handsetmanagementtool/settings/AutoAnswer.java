/*
 * Groups five auto-answer flags into one saved setting under the auto-answer command id. The
 * on/off flag lives in an AutoAnswerActive checkbox, whose own id is not used here. The other four
 * flags are BehaviorSubjects owned by this class and seeded with their defaults in the
 * constructor. writeToFile and loadFromFile use one fixed order: active, lift from charger, after
 * first ring, headset, loudspeaker.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class AutoAnswer implements Setting {

    private final AutoAnswerActive answer;
    private final int settingId;

    private BehaviorSubject<Boolean> liftFromCharger = BehaviorSubject.create();
    private final boolean liftFromChargerDefault;

    private BehaviorSubject<Boolean> afterFirstRing = BehaviorSubject.create();
    private final boolean afterFirstRingDefault;

    private BehaviorSubject<Boolean> headsetActive = BehaviorSubject.create();
    private final boolean headsetActiveDefault;

    private BehaviorSubject<Boolean> loudspeaker = BehaviorSubject.create();
    private final boolean loudspeakerDefault;

    public AutoAnswer() {
        this.answer = new AutoAnswerActive();
        this.settingId = SerialTaskCommand.GET_AUTO_ANSWER.getUnsignedValue();

        // Defaults are lift from charger off, after first ring on, headset on and loudspeaker off;
        // the active flag defaults to off in AutoAnswerActive.
        liftFromChargerDefault = false;
        afterFirstRingDefault = true;
        headsetActiveDefault = true;
        loudspeakerDefault = false;

        // Seeding each subject gives it a current value, so getValue in writeToFile returns a flag
        // rather than null before any load.
        liftFromCharger.onNext(getLiftFromChargerDefault());
        afterFirstRing.onNext(getAfterFirstRingDefault());
        headsetActive.onNext(getHeadsetActiveDefault());
        loudspeaker.onNext(getLoudspeakerDefault());
    }

    @Override
    public final String writeToFile() {
        // With the defaults this writes "<id> false false true true false".
        return String.format("%d %b %b %b %b %b",
                getSettingId(),
                answer.active.getValue(),
                liftFromCharger.getValue(),
                afterFirstRing.getValue(),
                headsetActive.getValue(),
                loudspeaker.getValue());
    }

    @Override
    public final void loadFromFile(List<String> loadedSettings) {
        checkNotNull(loadedSettings);

        // Reads positions 0 to 4 in the order the flags are written after the id; a list shorter
        // than five throws IndexOutOfBoundsException partway through, after the earlier flags are
        // already set.
        answer.active.onNext(Boolean.valueOf(loadedSettings.get(0)));
        liftFromCharger.onNext(Boolean.valueOf(loadedSettings.get(1)));
        afterFirstRing.onNext(Boolean.valueOf(loadedSettings.get(2)));
        headsetActive.onNext(Boolean.valueOf(loadedSettings.get(3)));
        loudspeaker.onNext(Boolean.valueOf(loadedSettings.get(4)));
    }

    @Override
    public final int getSettingId() {
        return settingId;
    }

    public final BehaviorSubject<Boolean> liftFromCharger() {
        return liftFromCharger;
    }

    public final boolean getLiftFromChargerDefault() {
        return liftFromChargerDefault;
    }

    public final BehaviorSubject<Boolean> afterFirstRing() {
        return afterFirstRing;
    }

    public final boolean getAfterFirstRingDefault() {
        return afterFirstRingDefault;
    }

    public final BehaviorSubject<Boolean> headsetActive() {
        return headsetActive;
    }

    public final boolean getHeadsetActiveDefault() {
        return headsetActiveDefault;
    }

    public final BehaviorSubject<Boolean> loudspeaker() {
        return loudspeaker;
    }

    public final boolean getLoudspeakerDefault() {
        return loudspeakerDefault;
    }

    public final BehaviorSubject<Boolean> active() {
        return answer.active;
    }

    public final boolean getActiveDefault() {
        return answer.getDefaultValue();
    }
}
