package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.DebugCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ByteParser;
import com.welviro.serial.parser.ParsingSettings;

import java.util.Arrays;

/**
 * Message received on the debug port.
 * 
 *
 */
public final class DebugMessage extends AbstractMessage {

	private final String message;

	/**
	 * Creates a {@link DebugMessage} with the given message bytes from the debug
	 * port.
	 * 
	 * @param messageBytes
	 *            the bytes which was send through the debug port
	 */
	public DebugMessage(byte[] messageBytes) {
		super(Task.DEBUG, DebugCommand.MESSAGE);
		// The trailing CRLF is dropped by length alone, without checking which bytes those are.
		// Input shorter than CRLF gives a negative length, and copyOf then throws.
		int sublistLength = messageBytes.length - ByteParser.CRLF.size();
		byte[] messageBytesWithoutClRf = Arrays.copyOf(messageBytes, sublistLength);
		this.message = new String(messageBytesWithoutClRf, ParsingSettings.getCharset());
	}

	/**
	 * Returns the message received on the debug port, without the trailing CRLF.
	 * 
	 * @return the message received on the debug port
	 */
	public final String getMessage() {
		return this.message;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
				.add("message", this.getMessage())
				.toString();
	}
}
