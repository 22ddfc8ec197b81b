/*
 * Reads the SYNC_RPN field from repeater EEPROM using the inherited read request byte layout.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterEepromField;

public final class RepeaterGetSyncRpnRequest extends RepeaterEepromReadRequest {
	public RepeaterGetSyncRpnRequest() {
		super(RepeaterEepromField.SYNC_RPN);
	}

}
