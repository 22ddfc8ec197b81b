package com.welviro.handsetmanagementtool.tabs.settings;

/**
 * Type of auto answer setting
 */
public enum AutoAnswerType {

    /**
     * There is no internal-speaker member, unlike SpeakerSetting.
     */
    HEADSET,
    LOUDSPEAKER

}
