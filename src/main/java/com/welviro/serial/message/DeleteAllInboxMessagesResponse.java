package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for listening to the deletion of all inbox messages on the
 * phone.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_DELETE_INBOX)
public final class DeleteAllInboxMessagesResponse extends AbstractResponseMessage {

	/**
	 * Response command for listening to the deletion of all inbox messages on the
	 * phone.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public DeleteAllInboxMessagesResponse(byte[] data) {
		// Only the response code in data[0] is read. An empty array throws
		// ArrayIndexOutOfBoundsException before the super constructor is reached.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_INBOX,
				SerialResponse.get(data[0]));
	}
}
