/*
 * Builds the serial-port SET_AUTO_ANSWER request from an on/off flag, an AnswerSetting and a
 * SpeakerSetting. getDataArray turns the two settings into one flag byte per recognised value,
 * giving five bytes after the base builder's contents. equals, hashCode and getContentToString use
 * the two settings.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.AnswerSetting;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.SpeakerSetting;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetAutoAnswerSettingsRequest extends AbstractRequestMessage {

	private final boolean active;
	private final AnswerSetting answerSetting;
	private final SpeakerSetting speakerSetting;

	public SetAutoAnswerSettingsRequest(final boolean active,
			final AnswerSetting answerSetting,
			final SpeakerSetting speakerSetting) {
		// The command is fixed here, and the three fields are stored without null checks.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_AUTO_ANSWER);

		this.active = active;
		this.answerSetting = answerSetting;
		this.speakerSetting = speakerSetting;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final AnswerSetting getAnswerSetting() {
		return this.answerSetting;
	}

	public final SpeakerSetting getSpeakerSetting() {
		return this.speakerSetting;
	}

	@Override
	public final List<Byte> getDataArray() {
		ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		// The payload order is active, then LIFT_FROM_CHARGER, AFTER_FIRST_RING, HEADSET and
		// LOUDSPEAKER. Each setting becomes a pair of comparison flags, so at most one flag in
		// each pair is true. For example, LIFT_FROM_CHARGER with LOUDSPEAKER gives true
		// comparisons for the second and fifth bytes, while a null setting leaves both of its
		// flags false.
		builder.add(Convert.toByte(this.isActive()))
				.add(Convert.toByte(this.getAnswerSetting() == AnswerSetting.LIFT_FROM_CHARGER))
				.add(Convert.toByte(this.getAnswerSetting() == AnswerSetting.AFTER_FIRST_RING))
				.add(Convert.toByte(this.getSpeakerSetting() == SpeakerSetting.HEADSET))
				.add(Convert.toByte(this.getSpeakerSetting() == SpeakerSetting.LOUDSPEAKER))
		;

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("answerSetting", this.getAnswerSetting())
				.add("speakerSetting", this.getSpeakerSetting())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof SetAutoAnswerSettingsRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetAutoAnswerSettingsRequest rhs = (SetAutoAnswerSettingsRequest) obj;
		return Objects.equals(getAnswerSetting(), rhs.getAnswerSetting())
				&& Objects.equals(getSpeakerSetting(), rhs.getSpeakerSetting());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getAnswerSetting(), getSpeakerSetting());
	}

}
