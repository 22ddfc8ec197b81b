/*
 * Asks the repeater for its primary RPN; the payload is only the GET_RPN setting command byte.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

public final class RepeaterGetPrimaryRpnRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetPrimaryRpnRequest() {
		super(RepeaterSettingCommand.GET_RPN);
	}
}
