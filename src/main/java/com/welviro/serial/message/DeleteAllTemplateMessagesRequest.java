package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request to delete all template messages saved on the phone.
 * 
 *
 */
public final class DeleteAllTemplateMessagesRequest extends AbstractRequestMessage {

	/**
	 * Request to delete all template messages saved on the phone.
	 */
	public DeleteAllTemplateMessagesRequest() {
		// This request carries no payload, so the data is the command byte alone and the length is
		// 1.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_DELETE_TEMPLATES);
	}
}
