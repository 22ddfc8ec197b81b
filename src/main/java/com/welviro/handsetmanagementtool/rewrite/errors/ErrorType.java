/*
 * Enumerates the error categories, each with a small number that the category enums shift into the
 * high bits of their codes, plus a short title string.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum ErrorType {
	DEBUG(0, "Debug error."),
	INTERNAL(1, ""),
	COMPORT(2, "Comport error."),
	DEVICEINFO(3, "Device info error."),
	PHONEBOOK(4, "Phone book error."),
	SPEEDDIAL(5, "Speed dial error."),
	MESSAGETEMPLATES(6, "Message templates error."),
	SETTINGS(7, "Settings error."),
	LOGO(8, "Logo error."),
	STANDBYTEXT(9, "Standby text error."),
	FIRMWAREUPDATE(10, "Firmware update error."),
	BACKUP(11, "Backup error."),
	RESTORE(12, "Restore error."),
	PACKET(13, "Packet error."),
	BROADCASTGROUPS(14, "Broadcast groups error."),
	PASSWORD(15, "Password error.");

	/**
	 * Category numbers run from 0 to 15 and are unique, so after the eight-bit shift each category
	 * owns its own block of 256 codes; a new category needs a number not already in use.
	 */
	private final int errorCode;
	private final String errorString;

	private ErrorType(int errorCode, String errorString) {
		this.errorCode = errorCode;
		this.errorString = errorString;
	}
	public int getErrorCode() {
		return this.errorCode;
	}
	public String getErrorString() {
		return this.errorString;
	}

}
