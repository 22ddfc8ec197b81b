/*
 * Builds the serial-port SET_ABSENT_STATE request carrying one flag. getDataArray converts that
 * flag with Convert.toByte and appends it to the builder returned by getDataArrayBuilder. equals,
 * hashCode and getContentToString all depend only on the flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetAbsentModeRequest extends AbstractRequestMessage {

	private final boolean active;

	public SetAbsentModeRequest(final boolean active) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ABSENT_STATE);
		this.active = active;
	}

	public final boolean isActive() {
		return this.active;
	}

	@Override
	public final List<Byte> getDataArray() {
		ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		// The flag is the only byte this class adds; the base builder supplies whatever comes
		// before it.
		builder.add(Convert.toByte(this.isActive()));

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("active", isActive())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		// The instanceof test also returns false for null, so the identity check below never sees
		// null.
		if (!(obj instanceof SetAbsentModeRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetAbsentModeRequest rhs = (SetAbsentModeRequest) obj;
		return Objects.equals(isActive(), rhs.isActive());
	}

	@Override
	public int hashCode() {
		return Objects.hash(isActive());
	}

}
