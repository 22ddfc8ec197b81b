/*
 * Lists broadcast-group read, delete and add failures, all sharing the same charger check text and
 * coded under the BROADCASTGROUPS category.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum BroadcastGroupError implements HandsetToolError {
	READ_ALL(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 1),
	DELETE_ALL(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 2),
	ADD(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 3);
	
	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.BROADCASTGROUPS;
	
	private BroadcastGroupError(String text, int index) {
		this.text = text;
		// Category 14 shifted by eight is 3584, so ADD with index 3 yields 3587.
		this.errorCode = (ErrorType.BROADCASTGROUPS.getErrorCode() << 8) | index;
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
