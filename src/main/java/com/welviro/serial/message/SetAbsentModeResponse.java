/*
 * Wraps the device's reply to SET_ABSENT_STATE by mapping the first payload byte through
 * SerialResponse.get into the response status.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_ABSENT_STATE)
public final class SetAbsentModeResponse extends AbstractResponseMessage {

	public SetAbsentModeResponse(final byte[] data) {
		// An empty data array throws ArrayIndexOutOfBoundsException here, and any extra bytes are
		// ignored.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ABSENT_STATE, SerialResponse.get(data[0]));
	}

}
