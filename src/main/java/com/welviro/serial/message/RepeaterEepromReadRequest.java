/*
 * Builds a request that reads one field of the repeater EEPROM. The constructor passes the EEPROM
 * READ command to RepeaterRequest, which tags the message with the EEPROM task. getDataArray then
 * lays out the command byte, two fixed bytes, the field's size and the field's address bytes.
 * Equality and hash use only the field, so a subclass that picks a field compares equal to a plain
 * instance built with that same field.
 */
package com.welviro.serial.message;

import com.google.common.collect.ImmutableList;
import com.welviro.common.ByteUtils;
import com.welviro.serial.message.enumeration.RepeaterEepromCommand;
import com.welviro.serial.message.enumeration.RepeaterEepromField;

import java.util.List;
import java.util.Objects;

public class RepeaterEepromReadRequest extends RepeaterRequest {
	private final RepeaterEepromField repeaterEepromField;

	public RepeaterEepromReadRequest(final RepeaterEepromField repeaterEepromField) {
		super(RepeaterEepromCommand.READ);

		this.repeaterEepromField = repeaterEepromField;
	}

	/**
	 * @return the repeaterEepromField
	 */
	public final RepeaterEepromField getRepeaterEepromField() {
		return repeaterEepromField;
	}

	@Override
	public final List<Byte> getDataArray() {
		final ImmutableList.Builder<Byte> builder = new ImmutableList.Builder<>();

		builder.add(getRepeaterCommand().getValue());
		// The bytes 8 and 0 are the same for every field; only the size and address that follow
		// vary.
		builder.add((byte) 8);
		builder.add((byte) 0);
		builder.add(getRepeaterEepromField().getSize());
		// Address bytes are appended in the order ByteUtils.getByteArray returns them.
		for (final byte address : ByteUtils.getByteArray(getRepeaterEepromField().getAddress())) {
			builder.add(address);
		}

		return builder.build();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterEepromReadRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterEepromReadRequest that = (RepeaterEepromReadRequest) obj;

		return Objects.equals(this.getRepeaterEepromField(), that.getRepeaterEepromField());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRepeaterEepromField());
	}
}
