/*
 * Holds development-only failure codes; with the DEBUG category at 0 the shift adds nothing, so
 * each code equals its index.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum DebugError implements HandsetToolError {
	SELFTEST(ErrorText.SELFTEST_ERROR, 1),
	MISC(ErrorText.NO_HELP_AVAILABLE, 2);
	
	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.DEBUG;

	private DebugError(String text, int index) {
		this.text = text;
		// SELFTEST becomes 0 << 8 | 1 = 1, and MISC becomes 2.
		this.errorCode = (ErrorType.DEBUG.getErrorCode() << 8) | index;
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
