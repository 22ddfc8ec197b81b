/*
 * Sends the RESET_HANDSET test command through EETaskRequest and declares no fields of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.TestCommand;

public final class ResetHandsetRequest extends EETaskRequest {

	public ResetHandsetRequest() {
		super(TestCommand.RESET_HANDSET);
	}

}
