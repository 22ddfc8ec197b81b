/*
 * Builds the serial-port SET_BACKLIGHT request from a Backlight and a BacklightDelay. getDataArray
 * appends each one's value byte to the base builder, backlight first. equals and hashCode compare
 * both fields.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.Backlight;
import com.welviro.serial.message.enumeration.BacklightDelay;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class SetBacklightRequest extends AbstractRequestMessage {

	private final Backlight backlight;
	private final BacklightDelay backlightDelay;

	public SetBacklightRequest(final Backlight backlight,
			final BacklightDelay backlightDelay) {
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_BACKLIGHT);

		this.backlight = backlight;
		this.backlightDelay = backlightDelay;
	}

	public final Backlight getBacklight() {
		return this.backlight;
	}

	public final BacklightDelay getBacklightDelay() {
		return this.backlightDelay;
	}

	@Override
	public final List<Byte> getDataArray() {
		ImmutableList.Builder<Byte> builder = getDataArrayBuilder();

		// Both fields are dereferenced here, so a null backlight or delay passes the constructor
		// but throws NullPointerException when the payload is built.
		builder.add(getBacklight().getValue())
				.add(getBacklightDelay().getValue())
		;

		return builder.build();
	}

	@Override
	public final String getContentToString() {
		// Each field is printed through its toString, so the output reads like {backlight=...,
		// backlightDelay=...}.
		return MoreObjects.toStringHelper("")
				.add("backlight", getBacklight())
				.add("backlightDelay", getBacklightDelay())
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof SetBacklightRequest)) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		SetBacklightRequest rhs = (SetBacklightRequest) obj;
		// Objects.equals tolerates null fields, so comparing and hashing still work even when
		// building the payload would fail.
		return Objects.equals(getBacklight(), rhs.getBacklight())
				&& Objects.equals(getBacklightDelay(), rhs.getBacklightDelay());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getBacklight(), getBacklightDelay());
	}

}
