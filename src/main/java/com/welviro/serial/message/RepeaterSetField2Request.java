/*
 * Writes 0 into UNKNOWN_FIELD_2 of repeater EEPROM, set once in the constructor through setData.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetField2Request extends RepeaterEepromWriteRequest {
	public RepeaterSetField2Request() {
		super(RepeaterEepromField.UNKNOWN_FIELD_2);
		setData(0);
	}

}
