/*
 * Holds one long key's three flags as observable subjects: push to talk from a wrapped checkbox,
 * and speed dial and send MSF kept here with fixed defaults of on and off.
 */
package com.welviro.handsetmanagementtool.settings;

import io.reactivex.subjects.BehaviorSubject;

public final class LongKeyPressSetting {
    private final LongKeyPressPushToTalk pushToTalk;
    private final boolean speedDialDefault;
    private final boolean sendMsfDefault;
    private BehaviorSubject<Boolean> speedDialActive;
    private BehaviorSubject<Boolean> sendMsfActive;

    public LongKeyPressSetting(LongKeyPressPushToTalk pushToTalk) {
        // The subjects start at false and are then pushed their defaults below, so speed dial
        // reads true right after construction and a late subscriber still gets the latest value.
        this.speedDialActive = BehaviorSubject.createDefault(false);
        this.sendMsfActive = BehaviorSubject.createDefault(false);
        this.pushToTalk = pushToTalk;
        this.speedDialDefault = true;
        this.sendMsfDefault = false;
        this.speedDialActive.onNext(getSpeedDialActiveDefault());
        this.sendMsfActive.onNext(getSendMsfActiveDefault());
    }

    public final BehaviorSubject<Boolean> pushToTalk() {
        // Hands out the checkbox's own subject, so values pushed through it change that checkbox
        // too.
        return this.pushToTalk.active;
    }

    public final boolean getPushToTalkActiveDefault() {
        return this.pushToTalk.getDefaultValue();
    }

    public final BehaviorSubject<Boolean> speedDial() {
        return this.speedDialActive;
    }

    public final boolean getSpeedDialActiveDefault() {
        return this.speedDialDefault;
    }

    public final BehaviorSubject<Boolean> sendMsf() {
        return this.sendMsfActive;
    }

    public final boolean getSendMsfActiveDefault() {
        return this.sendMsfDefault;
    }
}
