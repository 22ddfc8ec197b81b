package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for the setting of a broadcast group.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GROUPS_ADD)
public final class AddBroadcastGroupResponse extends AbstractResponseMessage {

	/**
	 * Response command for the setting of a broadcast group.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public AddBroadcastGroupResponse(byte[] data) {
		// The response code is data[0] here, whereas the alarm responses read it from data[1]. An
		// empty array throws before the super constructor runs.
		super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_ADD, SerialResponse.get(data[0]));
	}
}
