/*
 * Defines the backup failure cases, each pairing a troubleshooting text from ErrorText with an
 * index that the constructor packs into a numeric code under the BACKUP category. Callers read
 * them through the HandsetToolError methods.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum BackupError implements HandsetToolError {
	BACKUP_DIR(ErrorText.TOOL_PERMISSIONS, 1),
	READ_DEVICEINFO(ErrorText.USB_HANDSET_CHARGER_VERIFY_ON, 2),
	ARCHIVE_CREATE(ErrorText.TOOL_PERMISSIONS, 3),
	WRITE_DEVICEINFO(ErrorText.NO_HELP_AVAILABLE, 4),
	FILE_WRITE_PHONEBOOK(ErrorText.TOOL_PERMISSIONS, 5),
	FILE_WRITE_MESSAGE_TEMPLATES(ErrorText.TOOL_PERMISSIONS, 6),
	FILE_WRITE_SETTINGS(ErrorText.TOOL_PERMISSIONS, 7),
	FILE_WRITE_LOGO(ErrorText.TOOL_PERMISSIONS, 8),
	FILE_WRITE_STANDBYTEXT(ErrorText.TOOL_PERMISSIONS, 9),
	FILE_WRITE_BROADCASTGROUPS(ErrorText.TOOL_PERMISSIONS, 10);
	
	private final String text;
	private final int errorCode;
	private final ErrorType errorType = ErrorType.BACKUP;

	private BackupError(String text, int index) {
		this.text = text;
		// The category number sits above the low eight bits and the index fills them, so BACKUP
		// (11) with index 1 gives 11 << 8 | 1 = 2817; indices must stay unique and below 256 to
		// keep codes distinct.
		this.errorCode = (ErrorType.BACKUP.getErrorCode() << 8) | index;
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
