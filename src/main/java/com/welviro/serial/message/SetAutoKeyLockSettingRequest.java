/*
 * Builds the serial-port SET_AUTO_KEY_LOCK request carrying one auto-key-lock flag. getDataArray
 * converts the flag with Convert.toByte and appends it to the base builder's contents. equals,
 * hashCode and the content string use only that flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class SetAutoKeyLockSettingRequest extends AbstractRequestMessage {

	private final boolean autoKeyLockActive;

	public SetAutoKeyLockSettingRequest(final boolean autoKeyLockActive) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_AUTO_KEY_LOCK);

		this.autoKeyLockActive = autoKeyLockActive;
	}

	public final boolean isAutoKeyLockActive() {
		return this.autoKeyLockActive;
	}

	@Override
	public final List<Byte> getDataArray() {
		ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		builder.add(Convert.toByte(this.isAutoKeyLockActive()));

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("active", isAutoKeyLockActive())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		// Because the class is not final, instanceof also accepts subclasses, which are then
		// compared by the flag alone.
		if (!(obj instanceof SetAutoKeyLockSettingRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetAutoKeyLockSettingRequest rhs = (SetAutoKeyLockSettingRequest) obj;
		return Objects.equals(isAutoKeyLockActive(), rhs.isAutoKeyLockActive());
	}

	@Override
	public int hashCode() {
		return Objects.hash(isAutoKeyLockActive());
	}
}
