/*
 * Builds the serial-port SET_ACTIVE_SUBSCRIPTION request carrying one subscription byte, which
 * getDataArray appends after the contents of getDataArrayBuilder. The byte is fixed at
 * construction, and equals, hashCode and the content string use only that byte.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetActiveSubscriptionRequest extends AbstractRequestMessage {

	private final byte activeSubscription;

	public SetActiveSubscriptionRequest(final int activeSubscription) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ACTIVE_SUBSCRIPTION);
		// A plain narrowing cast with no range check keeps only the low eight bits: 3 stays 3, 255
		// becomes -1 and 258 becomes 2.
		this.activeSubscription = (byte) activeSubscription;
	}

	public final byte getActiveSubscription() {
		return this.activeSubscription;
	}

	@Override
	public final List<Byte> getDataArray() {
		ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		builder.add(getActiveSubscription());

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("activeSubscription", getActiveSubscription())
				.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SetActiveSubscriptionRequest)) {
			return false;
		}
		if (this == o) {
			return true;
		}

		SetActiveSubscriptionRequest rhs = (SetActiveSubscriptionRequest) o;
		// Objects.equals boxes both bytes and compares their values, which matches the byte-based
		// hashCode below.
		return Objects.equals(getActiveSubscription(), rhs.getActiveSubscription());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getActiveSubscription());
	}

}
