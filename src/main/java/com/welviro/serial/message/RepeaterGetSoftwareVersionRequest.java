/*
 * Asks the repeater for its software version through the GET_SOFTWARE_PCS check command, which
 * carries no parameters.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.RepeaterCheckCommand;

public final class RepeaterGetSoftwareVersionRequest extends RepeaterRequest {

	/**
	 * Class constructor
	 */
	public RepeaterGetSoftwareVersionRequest() {
		super(RepeaterCheckCommand.GET_SOFTWARE_PCS);
	}
}
