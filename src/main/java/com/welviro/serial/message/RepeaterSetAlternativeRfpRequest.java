/*
 * Sends a repeater setting command that sets the alternative RFP to a single byte value. The
 * constructor checks the int range and stores the value as a byte. getDataArray appends that byte
 * after the command byte supplied by RepeaterRequest. Equality, hash and the content string depend
 * only on that byte.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.common.Convert;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

import java.util.List;
import java.util.Objects;

public final class RepeaterSetAlternativeRfpRequest extends RepeaterRequest {
	private final byte rfp;

	/**
	 * Class constructor
	 *
	 * @param rfp alternative RF Port
	 */
	public RepeaterSetAlternativeRfpRequest(final int rfp) {
		super(RepeaterSettingCommand.SET_ALTERNATIVE_RFP_RPN);

		// Both bounds are checked before conversion, so 256 or -1 fail with
		// IllegalArgumentException and Convert.toByte only receives 0 to 255.
		Preconditions.checkArgument(rfp <= 0xFF, "RFP must be less than or equal to 255, but is %s", rfp);
		Preconditions.checkArgument(rfp >= 0, "RFP must be non-negative, but is %s", rfp);

		this.rfp = Convert.toByte(rfp);
	}

	/**
	 * @return the rfp
	 */
	public final byte getRfp() {
		return rfp;
	}

	@Override
	public final List<Byte> getDataArray() {
		return getRepeaterDataArrayBuilder().add(getRfp()).build();
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("rfp", getRfp())
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterSetAlternativeRfpRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterSetAlternativeRfpRequest that = (RepeaterSetAlternativeRfpRequest) obj;

		return Objects.equals(this.getRfp(), that.getRfp());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRfp());
	}
}
