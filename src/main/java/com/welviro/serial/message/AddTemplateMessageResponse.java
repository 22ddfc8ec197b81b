package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response command for listening to the adding of a template message.
 * 
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_ADD_TEMPLATE)
public final class AddTemplateMessageResponse extends AbstractResponseMessage {

	/**
	 * Response command for listening to the adding of a template message.
	 * 
	 * @param data
	 *            the raw data of the response message
	 */
	public AddTemplateMessageResponse(byte[] data) {
		// Only the first byte, the response code, is read. Any trailing data is ignored, and an
		// empty array throws.
		super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_ADD_TEMPLATE,
				SerialResponse.get(data[0]));
	}
}
