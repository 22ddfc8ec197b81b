/*
 * Groups ten long-key entries, indexes 0 to 9, each holding speed dial, push to talk and send MSF
 * flags, under one SETTINGS_GET_LONGKEYS id. Index-taking accessors hand out each entry's subjects
 * for binding, get() turns each entry into at most one LongKey action, and writeToFile and
 * loadFromFile save and restore the flags one line per key.
 */
package com.welviro.handsetmanagementtool.settings;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.lang.String.format;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.LongKey;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class LongKeyPress
        implements Setting {

    //region settings
    private final LongKeyPressSetting setting0 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting1 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting2 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting3 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting4 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting5 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting6 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting7 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting8 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    private final LongKeyPressSetting setting9 = new LongKeyPressSetting(
            new LongKeyPressPushToTalk());
    //endregion

    private final int settingId;
    /**
     * List position is the key index that every index-taking method uses and that writeToFile puts
     * in each line.
     */
    private final List<LongKeyPressSetting> settings = new ImmutableList
            .Builder<LongKeyPressSetting>()
            .add(setting0)
            .add(setting1)
            .add(setting2)
            .add(setting3)
            .add(setting4)
            .add(setting5)
            .add(setting6)
            .add(setting7)
            .add(setting8)
            .add(setting9)
            .build();

    public LongKeyPress() {
        this.settingId = SerialTaskCommand.SETTINGS_GET_LONGKEYS.getUnsignedValue();
    }

    //region push to talk
    public final BehaviorSubject<Boolean> pushToTalk(int index) {
        // An index outside 0 to 9 makes get throw IndexOutOfBoundsException, here and in the other
        // index-taking methods.
        return this.settings.get(index).pushToTalk();
    }

    public final boolean getPushToTalkActiveDefault(int index) {
        return this.settings.get(index).getPushToTalkActiveDefault();
    }
    //endregion

    //region speed dial
    public final BehaviorSubject<Boolean> speedDial(int index) {
        return this.settings.get(index).speedDial();
    }

    public final boolean getSpeedDialActiveDefault(int index) {
        return this.settings.get(index).getSpeedDialActiveDefault();
    }
    //endregion

    //region send MSF
    public final BehaviorSubject<Boolean> sendMsf(int index) {
        return this.settings.get(index).sendMsf();
    }

    public final boolean getSendMsfActiveDefault(int index) {
        return this.settings.get(index).getSendMsfActiveDefault();
    }
    //endregion

    public final ImmutableList<LongKey> get() {
        // Example: speed dial on and push to talk off gives SPEED_DIAL, both on gives
        // PUSH_TO_TALK, and push to talk alone falls through to the send MSF check. A key matching
        // none of these cases adds nothing, so the list can be shorter than ten and its positions
        // then stop matching key indexes.
        ImmutableList.Builder<LongKey> builder = new ImmutableList.Builder<>();

        for (LongKeyPressSetting longKeyPressSetting : this.settings) {

            // Speed dial is tested first, so send MSF counts only when speed dial is off.
            if (longKeyPressSetting.speedDial().getValue() && !longKeyPressSetting
                    .pushToTalk()
                    .getValue()) {
                builder.add(LongKey.SPEED_DIAL);
            }
            else if (longKeyPressSetting.speedDial().getValue() && longKeyPressSetting
                    .pushToTalk()
                    .getValue()) {
                builder.add(LongKey.PUSH_TO_TALK);
            }
            else if (longKeyPressSetting.sendMsf().getValue()) {
                builder.add(LongKey.SEND_MSF);
            }
        }
        return builder.build();
    }

    @Override
    public final String writeToFile() {

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < this.settings.size(); i++) {

            LongKeyPressSetting current = this.settings.get(i);

            // Each line is id, index, speed dial, push to talk, send MSF; key 4 with only speed
            // dial on gives the id, then 4 true false false.
            stringBuilder.append(format("%d %d %b %b %b",
                    getSettingId(),
                    i,
                    current.speedDial().getValue(),
                    current.pushToTalk().getValue(),
                    current.sendMsf().getValue()));

            // Newlines go only between lines, so ten keys give ten lines with no trailing newline.
            if (i < this.settings.size() - 1) {
                stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public final void loadFromFile(List<String> input) {

        checkNotNull(input);
        // Expects index, speed dial, push to talk, send MSF, which is a saved line without its id.
        // A bad index throws before any flag changes; a short list throws after the earlier flags
        // are already set.
        int index = Integer.parseInt(input.get(0));
        this.speedDial(index).onNext(Boolean.parseBoolean(input.get(1)));
        this.pushToTalk(index).onNext(Boolean.parseBoolean(input.get(2)));
        this.sendMsf(index).onNext(Boolean.parseBoolean(input.get(3)));
    }

    @Override
    public final int getSettingId() {
        return this.settingId;
    }

}
