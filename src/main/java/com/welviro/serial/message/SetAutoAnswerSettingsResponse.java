/*
 * Wraps the reply to SET_AUTO_ANSWER by mapping the first payload byte through SerialResponse.get
 * into the status.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_AUTO_ANSWER)
public final class SetAutoAnswerSettingsResponse extends AbstractResponseMessage {

	public SetAutoAnswerSettingsResponse(final byte[] data) {
		// An empty data array fails here with ArrayIndexOutOfBoundsException, and later bytes are
		// ignored.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_AUTO_ANSWER, SerialResponse.get(data[0]));
	}

}
