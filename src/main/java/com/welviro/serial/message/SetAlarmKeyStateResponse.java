/*
 * Wraps the reply to SETTINGS_SET_ALARMKEY, taking the status from the first payload byte through
 * SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SETTINGS_SET_ALARMKEY)
public final class SetAlarmKeyStateResponse extends AbstractResponseMessage {

	public SetAlarmKeyStateResponse(final byte[] data) {
		// A zero-length data array throws ArrayIndexOutOfBoundsException, and any bytes after the
		// first are ignored.
		super(Task.SERIAL_PORT, SerialTaskCommand.SETTINGS_SET_ALARMKEY, SerialResponse.get(data[0]));
	}

}
