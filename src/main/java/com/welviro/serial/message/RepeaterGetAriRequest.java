/*
 * Reads the PARK field from repeater EEPROM using the inherited read request layout.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;

public final class RepeaterGetAriRequest extends RepeaterEepromReadRequest {

	public RepeaterGetAriRequest() {
		super(RepeaterEepromField.PARK);
	}
}
