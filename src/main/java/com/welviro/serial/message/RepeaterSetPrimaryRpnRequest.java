/*
 * Writes a primary RPN into the REPEATER_RPN field of repeater EEPROM, using the EEPROM write path
 * rather than a repeater setting command. The constructor checks the int range, keeps the value as
 * a byte and passes that byte to setData. The content string, equals and hashCode use only that
 * byte.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

import java.util.Objects;

public final class RepeaterSetPrimaryRpnRequest extends RepeaterEepromWriteRequest {
	private final byte rpn;

	/**
	 * Class constructor
	 *
	 * @param rpn repeater RF Port Number
	 */
	public RepeaterSetPrimaryRpnRequest(final int rpn) {
		super(RepeaterEepromField.REPEATER_RPN);

		// The upper bound is checked first, so 300 fails on the first check and -1 on the second,
		// each with IllegalArgumentException.
		Preconditions.checkArgument(rpn <= 0xFF, "RPN must be less than or equal to 255, but is %s", rpn);
		Preconditions.checkArgument(rpn >= 0, "RPN must be non-negative, but is %s", rpn);

		this.rpn = Convert.toByte(rpn);
		setData(this.rpn);
	}

	/**
	 * @return the rpn
	 */
	public final byte getRpn() {
		return rpn;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("rpn", getRpn())
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterSetPrimaryRpnRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterSetPrimaryRpnRequest that = (RepeaterSetPrimaryRpnRequest) obj;

		return Objects.equals(this.getRpn(), that.getRpn());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRpn());
	}
}
