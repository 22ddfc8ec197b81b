package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request to delete all phone book entries saved on the phone.
 * 
 *
 */
public final class DeleteAllPhonebookEntriesRequest extends AbstractRequestMessage {

	/**
	 * Request to delete all phone book entries saved on the phone.
	 */
	public DeleteAllPhonebookEntriesRequest() {
		// This request carries no payload, so the data is just the command byte and the length is
		// 1.
		super(Task.SERIAL_PORT, SerialTaskCommand.DELETE_ALL_ENTRIES);
	}
}
