/*
 * Decodes the reply to an auto-answer settings read. Byte 0 becomes the response status for the
 * base class. On a valid status, byte 1 is the on/off flag, bytes 2 and 3 pick an AnswerSetting
 * and bytes 4 and 5 pick a SpeakerSetting. Each pair is read as prioritised flags, not as a single
 * code. The three decoded fields feed getContentToString, equals and hashCode.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.AnswerSetting;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.SpeakerSetting;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get auto answer settings response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_AUTO_ANSWER)
public final class GetAutoAnswerSettingsResponse extends AbstractResponseMessage {

    private final boolean active;
    private final AnswerSetting answerSetting;
    private final SpeakerSetting speakerSetting;

    /**
     * Instantiates a new get auto answer settings response.
     *
     * @param data the data
     */
    public GetAutoAnswerSettingsResponse(byte[] data) {
        // A valid status needs at least six bytes, data[0] to data[5], or indexing throws
        // ArrayIndexOutOfBoundsException.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_AUTO_ANSWER, SerialResponse.get(data[0]));

        if (isValid()) {
            active = Convert.toBoolean(data[1]);

            // The first true flag wins: if data[2] and data[3] are both set, LIFT_FROM_CHARGER is
            // chosen and data[3] is ignored; with neither set the answer setting is NONE.
            if (Convert.toBoolean(data[2])) {
                answerSetting = AnswerSetting.LIFT_FROM_CHARGER;
            } else if (Convert.toBoolean(data[3])) {
                answerSetting = AnswerSetting.AFTER_FIRST_RING;
            } else {
                answerSetting = AnswerSetting.NONE;
            }

            // Same priority for the speaker: data[4] beats data[5], and with neither set the
            // result is INTERNAL, so for {status, 1, 0, 1, 0, 0} the result is active,
            // AFTER_FIRST_RING, INTERNAL.
            if (Convert.toBoolean(data[4])) {
                speakerSetting = SpeakerSetting.HEADSET;
            } else if (Convert.toBoolean(data[5])) {
                speakerSetting = SpeakerSetting.LOUDSPEAKER;
            } else {
                speakerSetting = SpeakerSetting.INTERNAL;
            }
        } else {
            active = false;
            answerSetting = AnswerSetting.NONE;
            // SpeakerSetting.NONE is set only here, so in this class it marks a reply whose status
            // failed isValid().
            speakerSetting = SpeakerSetting.NONE;
        }
    }

    /**
     * Gets the active.
     *
     * @return true is active, else false
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Get the answer setting.
     *
     * @return the answer setting
     */
    public final AnswerSetting getAnswerSetting() {
        return answerSetting;
    }

    /**
     * Get the speaker setting.
     *
     * @return the speaker setting
     */
    public final SpeakerSetting getSpeakerSetting() {
        return speakerSetting;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("active", isActive())
                .add("answerSetting", getAnswerSetting())
                .add("speakerSetting", getSpeakerSetting())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetAutoAnswerSettingsResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetAutoAnswerSettingsResponse that = (GetAutoAnswerSettingsResponse) obj;

        return Objects.equals(isActive(), that.isActive()) &&
                Objects.equals(getAnswerSetting(), that.getAnswerSetting()) &&
                Objects.equals(getSpeakerSetting(), that.getSpeakerSetting());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isActive(), getAnswerSetting(), getSpeakerSetting());
    }
}
