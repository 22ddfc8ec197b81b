/*
 * Asks the repeater for its hardware version with a bare GET_HARDWARE_VERSION setting command and
 * no parameters.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterSettingCommand;

public final class RepeaterGetHardwareVersionRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetHardwareVersionRequest() {
		super(RepeaterSettingCommand.GET_HARDWARE_VERSION);
	}

}
