package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for listening to the deletion of all outbox messages on the
 * phone.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_DELETE_OUTBOX)
public final class DeleteAllOutboxMessagesResponse extends AbstractResponseMessage {

	/**
	 * Response command for listening to the deletion of all outbox messages on the
	 * phone.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public DeleteAllOutboxMessagesResponse(byte[] data) {
		// Only data[0], the response code, is read. An empty array throws
		// ArrayIndexOutOfBoundsException while the super arguments are evaluated.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_OUTBOX,
				SerialResponse.get(data[0]));
	}
}
