/*
 * Builds the serial-port SETTINGS_SET_ALARMKEY request from an alarm key and a loudspeaker flag.
 * getDataArray appends two bytes to the base builder. equals and hashCode compare both fields, and
 * because they use Objects.equals, a null key compares without error.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.AlarmKey;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetAlarmKeyStateRequest extends AbstractRequestMessage {

	private final AlarmKey alarmKey;
	private final boolean loudspeakerActive;

	public SetAlarmKeyStateRequest(final AlarmKey alarmKey,
			final boolean loudspeakerActive) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_SET_ALARMKEY);

		this.loudspeakerActive = loudspeakerActive;
		this.alarmKey = alarmKey;
	}

	public final AlarmKey getAlarmKey() {
		return this.alarmKey;
	}

	public final boolean isLoudspeakerActive() {
		return this.loudspeakerActive;
	}

	@Override
	public final List<Byte> getDataArray() {
		final ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		// On the wire the loudspeaker flag comes first and the key's value second, the reverse of
		// the constructor's parameter order. A null key throws NullPointerException here, not at
		// construction.
		builder.add(Convert.toByte(isLoudspeakerActive()))
				.add(getAlarmKey().getValue())
		;

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("loudspeaker active", this.isLoudspeakerActive())
				.add("alarmKey", this.getAlarmKey())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof SetAlarmKeyStateRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetAlarmKeyStateRequest rhs = (SetAlarmKeyStateRequest) obj;
		return Objects.equals(isLoudspeakerActive(), rhs.isLoudspeakerActive())
				&& Objects.equals(getAlarmKey(), rhs.getAlarmKey());
	}

	@Override
	public int hashCode() {
		return Objects.hash(isLoudspeakerActive(), getAlarmKey());
	}

}
