/*
 * Wraps the reply to SET_BACKLIGHT, reading its status from the first payload byte through
 * SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_BACKLIGHT)
public final class SetBacklightResponse extends AbstractResponseMessage {

	public SetBacklightResponse(final byte[] data) {
		// At least one byte is required; an empty array throws ArrayIndexOutOfBoundsException.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_BACKLIGHT, SerialResponse.get(data[0]));
	}

}
