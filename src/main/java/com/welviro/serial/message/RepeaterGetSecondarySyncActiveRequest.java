/*
 * Asks whether alternative sync is active by sending the GET_ALTERNATIVE_ACTIVE setting command
 * byte with no extra data.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

public final class RepeaterGetSecondarySyncActiveRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetSecondarySyncActiveRequest() {
		super(RepeaterSettingCommand.GET_ALTERNATIVE_ACTIVE);
	}
}
