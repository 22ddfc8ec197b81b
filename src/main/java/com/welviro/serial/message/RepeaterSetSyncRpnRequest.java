/*
 * Builds a repeater EEPROM write request for the SYNC_RPN field, carrying one byte taken from an
 * int that must lie in 0..255. The constructor validates the int, stores it as a byte and passes
 * it to setData. equals and hashCode depend only on that byte.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

import java.util.Objects;

public final class RepeaterSetSyncRpnRequest extends RepeaterEepromWriteRequest {

	private final byte rpn;

	public RepeaterSetSyncRpnRequest(final int rpn) {
		super(RepeaterEepromField.SYNC_RPN);

		// Both checks throw IllegalArgumentException before anything is stored, so 0 and 255 are
		// accepted while -1 or 256 are rejected.
		Preconditions.checkArgument(rpn >= 0, "RPN must be positive");
		Preconditions.checkArgument(rpn <= 255, "RPN must fit in an unsigned byte");

		this.rpn = Convert.toByte(rpn);

		// This must run after the field is assigned, because getRpn reads the field; called
		// earlier, it would pass the default 0.
		this.setData(getRpn());
	}

	public final byte getRpn() {
		return this.rpn;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("rpn", getRpn())
				.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RepeaterSetSyncRpnRequest)) {
			return false;
		}
		if (this == o) {
			return true;
		}

		RepeaterSetSyncRpnRequest rhs = (RepeaterSetSyncRpnRequest) o;
		return Objects.equals(getRpn(), rhs.getRpn());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRpn());
	}

}
