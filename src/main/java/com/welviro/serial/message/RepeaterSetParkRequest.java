/*
 * Writes a PARK value, derived from a given Ari, into the PARK field of repeater EEPROM. The
 * constructor converts the Ari once and keeps the resulting Park for the content string, equals
 * and hashCode. It then hands the Park's array to setData as the bytes to write.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.entity.Ari;
import com.welviro.serial.message.entity.Park;
import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

import java.util.Objects;

public final class RepeaterSetParkRequest extends RepeaterEepromWriteRequest {

	private final Park park;

	public RepeaterSetParkRequest(final Ari ari) {
		super(RepeaterEepromField.PARK);
		// A null ari fails here with NullPointerException, before any data is set.
		this.park = ari.toPark();

		setData(park.getArray());
	}

	public final Park getPark() {
		return park;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("PARK", getPark())
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterSetParkRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterSetParkRequest that = (RepeaterSetParkRequest) obj;

		// Two requests built from different Ari values are equal whenever their converted Park
		// values are equal.
		return Objects.equals(this.getPark(), that.getPark());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getPark());
	}
}
