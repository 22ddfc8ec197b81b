/*
 * Writes the value 4 into the MAX_CONNECTIONS EEPROM field; callers cannot choose a different
 * value.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetMaxConnectionRequest extends RepeaterEepromWriteRequest {
	public RepeaterSetMaxConnectionRequest() {
		super(RepeaterEepromField.MAX_CONNECTIONS);
		setData(4);
	}
}
