package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Class representing an request to reboot the handset
 *
 * @see RebootHandsetResponse
 *
 */
public final class RebootHandsetRequest extends AbstractRequestMessage {

	/**
	 * Class constructor
	 */
	public RebootHandsetRequest() {
		// This request adds no payload bytes of its own.
		super(Task.SERIAL_PORT, SerialTaskCommand.REBOOT_HANDSET);
	}
}
