package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request command for the setting of a broadcast group.
 * 
 *
 */
public final class AddBroadcastGroupRequest extends AbstractRequestMessage {

	private final byte broadcastGroup;

	/**
	 * Request command for the setting of a broadcast group.
	 * 
	 * @param broadcastGroup
	 *            which broad cast group the phone is assigned to
	 */
	public AddBroadcastGroupRequest(int broadcastGroup) {
		super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_ADD);
		// Accepts -1 through 127, the values that survive the byte cast below unchanged. The
		// failure message gives the two bound checks as booleans; for example, 200 yields "true
		// false".
		Preconditions.checkArgument(broadcastGroup >= -1 && broadcastGroup <= Byte.MAX_VALUE,
				(broadcastGroup >= -1) + " " + (broadcastGroup <= Byte.MAX_VALUE));
		this.broadcastGroup = (byte) broadcastGroup;
	}

	/**
	 * Returns which broad cast group the phone is assigned to.
	 * 
	 * @return which broad cast group the phone is assigned to
	 */
	public final byte getBroadcastGroup() {
		return this.broadcastGroup;
	}

	@Override
	public final List<Byte> getDataArray() {
		// The payload is the command byte followed by the group byte, so the length field in the
		// frame is 2.
		return this.getDataArrayBuilder()
				.add(this.getBroadcastGroup())
				.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("broadcastGroup", this.getBroadcastGroup())
				.toString();
	}

	/**
	 * Task and command are fixed for this class, so the group alone decides equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AddBroadcastGroupRequest)) {
			return false;
		} else if (this == obj) {
			return true;
		}
		final AddBroadcastGroupRequest that = (AddBroadcastGroupRequest) obj;
		return Objects.equals(this.getBroadcastGroup(), that.getBroadcastGroup());
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.getBroadcastGroup());
	}
}
