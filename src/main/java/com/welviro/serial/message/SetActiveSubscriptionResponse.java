/*
 * Wraps the reply to SET_ACTIVE_SUBSCRIPTION; the @SerialCommand value matches the command passed
 * to the superclass.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_ACTIVE_SUBSCRIPTION)
public final class SetActiveSubscriptionResponse extends AbstractResponseMessage {

	public SetActiveSubscriptionResponse(final byte[] data) {
		// Only data[0] is read and mapped by SerialResponse.get, so an empty array throws before
		// the object exists.
		super(Task.SERIAL_PORT, SerialTaskCommand.SET_ACTIVE_SUBSCRIPTION, SerialResponse.get(data[0]));
	}

}
