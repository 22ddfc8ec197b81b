/*
 * Writes 168 into the PARK_BITS_LENGTH EEPROM field; the constructor takes no argument, so the
 * value is fixed.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetParkBitLengthRequest extends RepeaterEepromWriteRequest {

	public RepeaterSetParkBitLengthRequest() {
		super(RepeaterEepromField.PARK_BITS_LENGTH);
		setData(168);
	}
}
