/*
 * Lists failures across a firmware update: checking the firmware file, entering boot mode, the CRC
 * response, upload, erase and program steps, and reading the flash ID. File checks point to the
 * corrupt-file or size texts, the device-side steps to the power and charger check, and the flash
 * ID cases to the fallback text.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum FirmwareUpdateError implements HandsetToolError {
	FIRMWARE_FILE_PRODUCT_NUMBER(ErrorText.FIRMWARE_FILE_CORRUPT, 1),
	FIRMWARE_FILE_PCS(ErrorText.FIRMWARE_FILE_CORRUPT, 2),
	FIRMWARE_FILE_TOO_LONG(ErrorText.FIRMWARE_FILE_SIZE, 3),
	BOOTMODE_START(ErrorText.FIRMWARE_UPDATE, 4),
	BOOTMODE_RESPONSE(ErrorText.FIRMWARE_UPDATE, 5),
	BOOTLOADER_FILE(ErrorText.BOOTLOADER_FILE_ERROR, 6),
	BOOTLOADER_CRC_RESPONSE_NONE(ErrorText.FIRMWARE_UPDATE, 7),
	BOOTLOADER_CRC_RESPONSE_INVALID(ErrorText.FIRMWARE_UPDATE, 8),
	BOOTLOADER_UPLOAD(ErrorText.FIRMWARE_UPDATE, 9),
	BOOTLOADER_BLOCK_ERASE(ErrorText.FIRMWARE_UPDATE, 10),
	BOOTLOADER_BLOCK_PROGRAM(ErrorText.FIRMWARE_UPDATE, 11),
	BOOTLOADER_READ_PRODUCT_NUMBER_PCS(ErrorText.FIRMWARE_UPDATE, 12),
	BOOTLOADER_READ_FLASH_ID(ErrorText.NO_HELP_AVAILABLE, 13),
	BOOTLOADER_INVALID_FLASH_ID(ErrorText.NO_HELP_AVAILABLE, 14);
	
	private final String text;
	private final int errorCode;
	/**
	 * Must name the same category as the shift in the constructor, or getType and the high bits of
	 * the code would disagree.
	 */
	private final ErrorType errorType = ErrorType.FIRMWAREUPDATE;

	private FirmwareUpdateError(String text, int index) {
		this.text = text;
		// FIRMWAREUPDATE is 10, so FIRMWARE_FILE_PRODUCT_NUMBER is 2561 and
		// BOOTLOADER_INVALID_FLASH_ID is 2574.
		this.errorCode = (ErrorType.FIRMWAREUPDATE.getErrorCode() << 8) | index;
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
