/*
 * Wraps the reply to SET_AUTO_KEY_LOCK, taking its status from the first payload byte through
 * SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_AUTO_KEY_LOCK)
public final class SetAutoKeyLockSettingResponse extends AbstractResponseMessage {

	public SetAutoKeyLockSettingResponse(final byte[] data) {
		// A zero-length array throws ArrayIndexOutOfBoundsException, and a null array throws
		// NullPointerException.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_AUTO_KEY_LOCK, SerialResponse.get(data[0]));
	}

}
