/*
 * Describes serial port failures with multi-step help text assembled from ErrorText pieces. Open
 * and settings failures suggest reconnecting, checking permissions, the driver and a restart;
 * detection, no-response and timeout failures suggest checking the handset, reconnecting and the
 * test button. Codes fall under the COMPORT category.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum ComportError implements HandsetToolError {
	/**
	 * This text has the same content as ErrorText.COMPORT_SETUP_FAILED, but it is written out here
	 * with a literal header in place of STEPS_HEADER, so changing one does not change the other.
	 */
	OPEN("Try the following suggested actions, one at a time, to resolve the issue.\n" +
			"\n" +
			"1. " + ErrorText.USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"2. " + ErrorText.COMPORT_PERMISSIONS + "\n" +
			"\n" +
			"3. " + ErrorText.COMPORT_DRIVER + "\n" +
			"\n" +
			"4. " + ErrorText.RESTART_PC, 1),
	SETTINGS("Try the following suggested actions, one at a time, to resolve the issue.\n" +
			"\n" +
			"1. " + ErrorText.USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"2. " + ErrorText.COMPORT_PERMISSIONS + "\n" +
			"\n" +
			"3. " + ErrorText.COMPORT_DRIVER + "\n" +
			"\n" +
			"4. " + ErrorText.RESTART_PC, 2),
	/**
	 * Same content as ErrorText.COMPORT_COMMUCATION_FAILED; the three communication cases below
	 * differ only in their index.
	 */
	HANDSET_DETECTION("Try the following suggested actions, one at a time, to resolve the issue.\n" +
			"\n" +
			"1. " + ErrorText.USB_HANDSET_CHARGER_VERIFY_ON + " " + ErrorText.FIRMWAREUPDATE_NO_POWER_ON + "\n" +
			"\n" +
			"2. " + ErrorText.USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"3. " + ErrorText.COMPORT_TEST_BUTTON, 3),
	HANDSET_NO_RESPONSE("Try the following suggested actions, one at a time, to resolve the issue.\n" +
			"\n" +
			"1. " + ErrorText.USB_HANDSET_CHARGER_VERIFY_ON + " " + ErrorText.FIRMWAREUPDATE_NO_POWER_ON + "\n" +
			"\n" +
			"2. " + ErrorText.USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"3. " + ErrorText.COMPORT_TEST_BUTTON, 4),
	TIMEOUT("Try the following suggested actions, one at a time, to resolve the issue.\n" +
			"\n" +
			"1. " + ErrorText.USB_HANDSET_CHARGER_VERIFY_ON + " " + ErrorText.FIRMWAREUPDATE_NO_POWER_ON + "\n" +
			"\n" +
			"2. " + ErrorText.USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"3. " + ErrorText.COMPORT_TEST_BUTTON, 5),
	WRITE(ErrorText.NO_HELP_AVAILABLE, 6);
	
	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.COMPORT;

	private ComportError(String text, int index) {
		this.text = text;
		// COMPORT is 2, so codes run from 513 for OPEN to 518 for WRITE.
		this.errorCode = (ErrorType.COMPORT.getErrorCode() << 8) | index;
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
