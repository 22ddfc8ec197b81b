/*
 * Immutable pair of a numeric error code and its message text, built either by the public
 * constructor or by the equivalent static factory of.
 */
package com.welviro.handsetmanagementtool.exception;

public class ValidationError {

	private final int errorCode;
	private final String errorString;

	public ValidationError(int errorCode, String errorString) {
		this.errorCode = errorCode;
		this.errorString = errorString;
	}

	public static ValidationError of(int errorCode, String errorString) {
		return new ValidationError(errorCode, errorString);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorString() {
		return errorString;
	}

}
