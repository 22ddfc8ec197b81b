/*
 * Builds the serial-port SET_ALERTING_VOL request carrying one AlertingVolume. Unlike the sibling
 * requests, getDataArray does not use getDataArrayBuilder; it builds the list itself from the
 * command value and the volume value.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.serial.message.enumeration.AlertingVolume;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetAlertingVolumeRequest extends AbstractRequestMessage {

	private final AlertingVolume alertingVolume;

	public SetAlertingVolumeRequest(final AlertingVolume alertingVolume) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ALERTING_VOL);

		this.alertingVolume = alertingVolume;
	}

	public final AlertingVolume getAlertingVolume() {
		return this.alertingVolume;
	}

	@Override
	public final List<Byte> getDataArray() {
		// Bytes.asList wraps a new two-element array, so the result is fixed-size: set works, but
		// add and remove throw UnsupportedOperationException. A null volume throws
		// NullPointerException here.
		return Bytes.asList(getCommand().getValue(), getAlertingVolume().getValue());
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("alertingVolume", getAlertingVolume())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof SetAlertingVolumeRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetAlertingVolumeRequest rhs = (SetAlertingVolumeRequest) obj;
		// Objects.equals treats two null volumes as equal, so comparison never throws.
		return Objects.equals(getAlertingVolume(), rhs.getAlertingVolume());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getAlertingVolume());
	}

}
