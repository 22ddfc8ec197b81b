package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for the listening to the deletion of all phone book entries of
 * the phone.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.DELETE_ALL_ENTRIES)
public final class DeleteAllPhonebookEntriesResponse extends AbstractResponseMessage {

	/**
	 * Response command for the listening to the deletion of all phone book entries of
	 * the phone.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public DeleteAllPhonebookEntriesResponse(byte[] data) {
		// Only data[0], the response code, is read. An empty array throws
		// ArrayIndexOutOfBoundsException while the super arguments are evaluated.
		super(Task.SERIAL_PORT, SerialTaskCommand.DELETE_ALL_ENTRIES,
				SerialResponse.get(data[0]));
	}
}
