/*
 * Wraps the raw bytes received from the repeater without parsing them. The response always reports
 * the EEPROM task, the SETTING command and ACK, whatever the bytes hold. The content string shows
 * the bytes as base16 text, and equality and hash compare the array contents rather than the array
 * reference.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.RepeaterTaskCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.Task;

import java.util.Arrays;

@DontAutoRegister
public final class RepeaterResponseMessage extends AbstractResponseMessage {
	private final byte[] data;

	/**
	 * Class constructor
	 * @param data array of received bytes
	 */
	public RepeaterResponseMessage(final byte[] data) {
		super(Task.EEPROM, RepeaterTaskCommand.SETTING, SerialResponse.ACK);
		// The array is kept as given, not copied, so later changes to it show up in getData,
		// equals and hashCode.
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public final byte[] getData() {
		return data;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("data", BaseEncoding.base16().encode(getData()))
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterResponseMessage)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterResponseMessage that = (RepeaterResponseMessage) obj;

		return Arrays.equals(this.getData(), that.getData());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(getData());
	}
}
