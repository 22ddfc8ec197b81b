/*
 * Writes 0 into the DEF_HOPS EEPROM field through the inherited write request, fixed at
 * construction.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetDefHops extends RepeaterEepromWriteRequest {

	public RepeaterSetDefHops() {
		super(RepeaterEepromField.DEF_HOPS);
		setData(0);
	}
}
