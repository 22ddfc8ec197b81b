/*
 * Writes 7 into the PARK_LENGTH EEPROM field; every instance carries that same fixed value.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetParkLength extends RepeaterEepromWriteRequest {

	public RepeaterSetParkLength() {
		super(RepeaterEepromField.PARK_LENGTH);
		setData(7);
	}

}
