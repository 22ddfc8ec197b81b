/*
 * Wraps the reply to SET_ALERTING_VOL, whose status is the first payload byte mapped by
 * SerialResponse.get.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_ALERTING_VOL)
public final class SetAlertingVolumeResponse extends AbstractResponseMessage {

	public SetAlertingVolumeResponse(final byte[] data) {
		// data must hold at least one byte; an empty array throws ArrayIndexOutOfBoundsException.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ALERTING_VOL, SerialResponse.get(data[0]));
	}

}
