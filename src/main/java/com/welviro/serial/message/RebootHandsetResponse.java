package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Class representing an response to the Reboot handset request
 *
 * @see RebootHandsetRequest
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.REBOOT_HANDSET)
public final class RebootHandsetResponse extends AbstractResponseMessage {

	/**
	 * Class constructor
	 *
	 * @param data array of bytes containing ACK or NACK
	 */
	public RebootHandsetResponse(final byte[] data) {
		// Only the first byte is read, as the ACK/NACK status. An empty array throws before the
		// superclass constructor runs.
		super(Task.SERIAL_PORT, SerialTaskCommand.REBOOT_HANDSET, SerialResponse.get(data[0]));
	}
}
