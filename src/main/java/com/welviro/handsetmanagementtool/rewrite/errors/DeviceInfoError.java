/*
 * Covers failures while reading single device identification fields, all with the same charger and
 * power check text. Which field failed is told apart only by the code under DEVICEINFO.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum DeviceInfoError implements HandsetToolError {
	READ_PRODUCTNAME(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 1),
	READ_MODELNUMBER(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 2),
	READ_IPEI(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 3),
	READ_HWPCS(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 4),
	READ_SWPNPCS(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 5),
	READ_PID(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 6);
	
	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.DEVICEINFO;

	private DeviceInfoError(String text, int index) {
		this.text = text;
		// DEVICEINFO is 3, so READ_PRODUCTNAME is 769 and READ_PID is 774.
		this.errorCode = (ErrorType.DEVICEINFO.getErrorCode() << 8) | index;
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
