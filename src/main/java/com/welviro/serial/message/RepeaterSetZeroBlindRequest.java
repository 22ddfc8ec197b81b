/*
 * Requests a repeater EEPROM write of the fixed value zero into the ZERO_BLIND field, and takes no
 * arguments.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterEepromWriteRequest;

public final class RepeaterSetZeroBlindRequest extends RepeaterEepromWriteRequest {

	public RepeaterSetZeroBlindRequest() {
		super(RepeaterEepromField.ZERO_BLIND);
		this.setData(0x00);
	}

}
