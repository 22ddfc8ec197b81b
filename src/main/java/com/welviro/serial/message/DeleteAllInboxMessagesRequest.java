package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request to delete all inbox messages saved on the phone.
 * 
 *
 */
public final class DeleteAllInboxMessagesRequest extends AbstractRequestMessage {

	/**
	 * Request to delete all inbox messages saved on the phone.
	 */
	public DeleteAllInboxMessagesRequest() {
		// There is no payload, so the data holds only the command byte and the length field is 1.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_INBOX);
	}
}
