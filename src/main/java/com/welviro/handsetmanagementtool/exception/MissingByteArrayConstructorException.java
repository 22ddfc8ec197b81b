/*
 * Unchecked exception whose four constructors pass the optional message and cause straight to
 * RuntimeException, giving callers a distinct type to catch.
 */
package com.welviro.handsetmanagementtool.exception;

public class MissingByteArrayConstructorException extends RuntimeException {
	private static final long serialVersionUID = -3620765574751371453L;

	public MissingByteArrayConstructorException() {
		super();
	}

	public MissingByteArrayConstructorException(String reason) {
		super(reason);
	}

	public MissingByteArrayConstructorException(Throwable throwable) {
		super(throwable);
	}

	public MissingByteArrayConstructorException(String reason, Throwable throwable) {
		super(reason, throwable);
	}

}
