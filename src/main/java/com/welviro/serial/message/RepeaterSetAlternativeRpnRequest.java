/*
 * Sends a repeater setting command that sets the alternative RPN to a single byte. The constructor
 * range-checks the int and stores it as a byte. getDataArray appends that byte after the command
 * byte from RepeaterRequest. The content string, equals and hashCode use only that byte.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

import java.util.List;
import java.util.Objects;

public final class RepeaterSetAlternativeRpnRequest extends RepeaterRequest {
	private final byte rpn;

	/**
	 * Class constructor
	 *
	 * @param rpn RF Port Number
	 */
	public RepeaterSetAlternativeRpnRequest(final int rpn) {
		super(RepeaterSettingCommand.SET_ALTERNATIVE_RPN);

		// Both checks run before conversion: 255 passes, 256 fails the first check and -1 fails
		// the second, each with IllegalArgumentException.
		Preconditions.checkArgument(rpn <= 0xFF, "RPN must be less than 255, but is %s", rpn);
		Preconditions.checkArgument(rpn >= 0, "RPN must be non-negative, but is %s", rpn);

		this.rpn = Convert.toByte(rpn);
	}

	/**
	 * @return the rpn
	 */
	public final byte getRpn() {
		return rpn;
	}

	@Override
	public final List<Byte> getDataArray() {
		// The layout is the inherited builder contents, then the SET_ALTERNATIVE_RPN byte, then
		// the rpn byte.
		return getRepeaterDataArrayBuilder().add(getRpn()).build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("rpn", getRpn())
			.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof RepeaterSetAlternativeRpnRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterSetAlternativeRpnRequest that = (RepeaterSetAlternativeRpnRequest) obj;

		return Objects.equals(this.getRpn(), that.getRpn());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRpn());
	}
}
