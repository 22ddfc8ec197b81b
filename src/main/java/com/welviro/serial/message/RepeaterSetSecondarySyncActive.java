/*
 * Turns the repeater's alternative sync on or off with the SET_ALTERNATIVE_ACTIVE setting command.
 * getDataArray appends one byte converted from the flag after the command byte from
 * RepeaterRequest. The content string, equals and hashCode use only that flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

import java.util.List;
import java.util.Objects;

public final class RepeaterSetSecondarySyncActive extends RepeaterRequest {

	private final boolean active;

	/**
	 * Class constructor
	 *
	 * @param active flag indicating if alternative Sync RPN is enabled or disabled
	 */
	public RepeaterSetSecondarySyncActive(final boolean active) {
		super(RepeaterSettingCommand.SET_ALTERNATIVE_ACTIVE);
		this.active = active;
	}

	/**
	 * @return the active
	 */
	public final boolean isActive() {
		return active;
	}

	@Override
	public final List<Byte> getDataArray() {
		// The inherited builder already holds the command byte, so only the flag byte is appended
		// here, keeping it after the command.
		return getRepeaterDataArrayBuilder()
			.add(Convert.toByte(isActive()))
			.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("active", isActive())
			.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof RepeaterSetSecondarySyncActive)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterSetSecondarySyncActive that = (RepeaterSetSecondarySyncActive) obj;

		return Objects.equals(this.isActive(), that.isActive());
	}

	@Override
	public int hashCode() {
		return Objects.hash(isActive());
	}
}
