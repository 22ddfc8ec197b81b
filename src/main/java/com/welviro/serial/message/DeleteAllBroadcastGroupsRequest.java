package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request to delete all broadcast groups saved on the phone.
 * 
 *
 */
public final class DeleteAllBroadcastGroupsRequest extends AbstractRequestMessage {

	/**
	 * Request to delete all broadcast groups saved on the phone.
	 */
	public DeleteAllBroadcastGroupsRequest() {
		// This request has no payload, so the data is the command byte alone and the length field
		// is 1.
		super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_DELETE_ALL);
	}
}
