/*
 * Asks the repeater for its alternative RPN; the data array is just the GET_ALTERNATIVE_RPN
 * command byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

public final class RepeaterGetAlternativeRpnRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetAlternativeRpnRequest() {
		super(RepeaterSettingCommand.GET_ALTERNATIVE_RPN);
	}
}
