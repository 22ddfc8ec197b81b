/*
 * Unchecked exception carrying a ValidationError instead of a message text, so getMessage()
 * returns null.
 */
package com.welviro.handsetmanagementtool.exception;

public class ValidationException extends RuntimeException {

	private static final long serialVersionUID = 1290375386907574958L;
	/**
	 * Transient, so serializing the exception skips the error, which reads back as null after
	 * deserialization.
	 */
	private final transient ValidationError validationError;
	
	public ValidationException(ValidationError validationError) {
		this.validationError = validationError;
	}

	public ValidationError getValidationError() {
		return validationError;
	}

}
