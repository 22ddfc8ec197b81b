package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for listening to the deletion of all broadcast groups on the
 * phone.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GROUPS_DELETE_ALL)
public final class DeleteAllBroadcastGroupsResponse extends AbstractResponseMessage {

	/**
	 * Response command for listening to the deletion of all broadcast groups on the
	 * phone.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public DeleteAllBroadcastGroupsResponse(byte[] data) {
		// Only the response code in data[0] is read. An empty array throws
		// ArrayIndexOutOfBoundsException before the super constructor runs.
		super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_DELETE_ALL,
				SerialResponse.get(data[0]));
	}
}
