package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.Response;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.Task;

/**
 * Abstract representation of an response message which needs to be derived by every
 * class that should get an incoming serial response.
 * 
 *
 */
public abstract class AbstractResponseMessage extends AbstractMessage {

	private final Response response;

	/**
	 * Abstract response message which needs to be derived by every class that should
	 * get an incoming serial response.
	 * 
	 * @param task
	 *            the associated task of the message
	 * @param command
	 *            the associated command of the message
	 * @param response
	 *            the associated response of the message
	 */
	public AbstractResponseMessage(Task task, Command command, Response response) {
		super(task, command);
		// The response is stored without a null check. isValid treats null as not ACK.
		this.response = response;
	}

	public final Response getResponse() {
		return this.response;
	}

	/**
	 * Only ACK counts as valid. Every other response, NAK_PASSWORD_LOCKED included, is invalid.
	 */
	public final boolean isValid() {
		return this.getResponse() == SerialResponse.ACK;
	}

	public final boolean isInvalid() {
		return this.getResponse() != SerialResponse.ACK;
	}

	public final boolean isLocked() {
		return this.getResponse() == SerialResponse.NAK_PASSWORD_LOCKED;
	}

	@Override
	public String getContentToString() {
		return MoreObjects.toStringHelper(this).add("response", this.response.getName()).toString();
	}
}
