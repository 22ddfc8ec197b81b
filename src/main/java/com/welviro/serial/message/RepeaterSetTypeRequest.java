/*
 * Requests a repeater EEPROM write of the fixed byte 0x80 into REPEATER_TYPE, with a cast because
 * 128 exceeds Java's signed byte range.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetTypeRequest extends RepeaterEepromWriteRequest {

	public RepeaterSetTypeRequest() {
		super(RepeaterEepromField.REPEATER_TYPE);
		this.setData((byte) 0x80);
	}

}
