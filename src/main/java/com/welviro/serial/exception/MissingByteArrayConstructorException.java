package com.welviro.serial.exception;

/**
 * Exception which if thrown indicates that a byte array constructor is missing for
 * a serialize message.
 *
 *
 */
public class MissingByteArrayConstructorException extends RuntimeException {

	private static final long serialVersionUID = -3620765574751371453L;

	/**
	 * The exception is unchecked, so reflective construction code can throw it without declaring
	 * it. The constructors mirror those of RuntimeException.
	 */
	public MissingByteArrayConstructorException() {
		super();
	}

	public MissingByteArrayConstructorException(String message) {
		super(message);
	}

	public MissingByteArrayConstructorException(Throwable cause) {
		super(cause);
	}

	public MissingByteArrayConstructorException(String message, Throwable cause) {
		super(message, cause);
	}

}
