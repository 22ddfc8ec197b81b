/*
 * Covers faults inside the tool itself rather than the handset; three share the restart and update
 * advice, while ENCODING uses the fallback text.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum InternalHandsetToolError implements HandsetToolError{
	PHONEBOOK_WRITE_CHOICE(ErrorText.INTERNAL_ERROR, 1),
	LANGUAGE_DETECTION(ErrorText.INTERNAL_ERROR, 2),
	BUTTON_NULL(ErrorText.INTERNAL_ERROR, 3),
	ENCODING(ErrorText.NO_HELP_AVAILABLE, 4);

	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.INTERNAL;

	private InternalHandsetToolError(String text, int index) {
		this.text = text;
		// INTERNAL is 1, so codes run from 257 for PHONEBOOK_WRITE_CHOICE to 260 for ENCODING.
		this.errorCode = (ErrorType.INTERNAL.getErrorCode() << 8) | index;
	}

	@Override
	public String getText() {
		return this.text;
	}
	
	@Override
	public int getCode() {
		return this.errorCode;
	}

	@Override
	public ErrorType getType() {
		return this.errorType;
	}

}
