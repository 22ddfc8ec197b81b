/*
 * Writes eight zero bytes into UNKNOWN_FIELD_1 of repeater EEPROM; the payload is fixed when the
 * object is built.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetField1Request extends RepeaterEepromWriteRequest {

	public RepeaterSetField1Request() {
		super(RepeaterEepromField.UNKNOWN_FIELD_1);
		setData(new byte[]{0,0,0,0,0,0,0,0});
	}

}
