package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request to delete all outbox messages saved on the phone.
 * 
 *
 */
public final class DeleteAllOutboxMessagesRequest extends AbstractRequestMessage {

	/**
	 * Request to delete all outbox messages saved on the phone.
	 */
	public DeleteAllOutboxMessagesRequest() {
		// This request carries no payload, so the data is the command byte alone and the length is
		// 1.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_OUTBOX);
	}
}
