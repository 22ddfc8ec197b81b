/*
 * Asks the repeater for its alternative RFP by sending only the GET_ALTERNATIVE_RFP_RPN setting
 * command byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

public final class RepeaterGetAlternativeRfpRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetAlternativeRfpRequest() {
		super(RepeaterSettingCommand.GET_ALTERNATIVE_RFP_RPN);
	}
}
