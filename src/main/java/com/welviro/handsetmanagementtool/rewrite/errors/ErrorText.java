/*
 * Collects the user-facing troubleshooting strings that the error enums attach to their constants.
 * Short sentences near the top are reused to build longer texts further down, either joined with
 * spaces or laid out as numbered steps separated by blank lines. Every field is a compile-time
 * constant, so the Java compiler copies its value into each class that reads it, and after a text
 * changes those classes need recompiling too. The class only holds constants and cannot be
 * instantiated.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

/**
 * Class containing the different error texts used for troubleshooting.
 */
public final class ErrorText
{
    /**
     * Header line that opens the numbered step lists such as COMPORT_SETUP_FAILED and
     * COMPORT_COMMUCATION_FAILED.
     */
    public static final String STEPS_HEADER = "Try the following suggested actions, one at a time, to resolve the issue.";
    public static final String USB_DISCONNET_RECONNECT = "Disconnect the USB cable, then reconnect it and try again.";
    public static final String RESTART_PC = "Close the tool, reboot your PC, and start the tool again.";
    /**
     * Asks for the handset to be powered on; the _OFF variant below leaves that out, and
     * FIRMWARE_UPDATE builds on that variant.
     */
    public static final String USB_HANDSET_CHARGER_VERIFY_ON = "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.";
    public static final String USB_HANDSET_CHARGER_VERIFY_OFF = "Verify that the handset is correctly placed in the USB charger, and connected to the PC via the USB cable.";
    public static final String COMPORT_TEST_BUTTON = "Click on the 'Test' button in the comport panel, to make sure the USB charger is working, and can be accessed with the current system permissions, and that the handset can be detected.";
    public static final String COMPORT_DRIVER = "Make sure the newest driver for the USB charger is installed in the system. Drivers can be downloaded from www.ftdichip.com/Drivers/VCP.htm.";
    public static final String COMPORT_PERMISSIONS = "Make sure that the tool have the proper system permissions, and is allowed to read from and write to the comport";
    public static final String TOOL_PERMISSIONS = "Make sure that the tool have the proper system permissions. If in doubt, please contact your system administrator.";
    public static final String TOOL_CORRUPT_DOWNLOAD = "If this error keeps occuring, the tool library may be corrupt. Please re-download the tool from support.handsetvendor.example.";
	public static final String TOOL_VERSION = "If this error keeps occuring please be sure that you have the latest version of the tool, which can be downloaded from support.handsetvendor.example.";
	public static final String HANDSET_VERSION = "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.handsetvendor.example.";
    public static final String RESTART_TOOL_RECOMMENDED = "It is recommended to restart the tool.";
    public static final String FILE_EMPTY = "The file contains no data. Verify that the correct file was chosen.";
    public static final String FILE_DATA_CORRUPT = "File data may be corrupt. Verify that the correct file was chosen.";
    /**
     * Appended after USB_HANDSET_CHARGER_VERIFY_ON in the communication help, so the same step
     * also covers firmware updates where the handset may be off.
     */
    public static final String FIRMWAREUPDATE_NO_POWER_ON = "(During firmware update, the handset is not required to be powered on.)";
    public static final String PASSWORD_UNLOCK = "Device is locked with a password.\nUnlock the device and try again.";
    public static final String STANDBY_EMPTY_FILE = "The custom standby text cannot be empty. Verify that it contains at least one character.";
	/**
	 * Java rejects naming a static field by its simple name in an initializer before that field is
	 * declared, so any constant composed from others, like this one from HANDSET_VERSION, has to
	 * stay below the constants it uses.
	 */
	public static final String UNKNOWN_COMMAND = "Command was not recognized by handset.\n\n" + HANDSET_VERSION;
	public static final String FIRMWARE_FILE_CORRUPT = "Firmware file data is invalid, and the file may be corrupt. The SW Part Number can only contain digits, and the SW PCS should be two digits and two letters. Verify that the correct firmware file was selected.";
	public static final String FIRMWARE_FILE_SIZE = "The selected firmware file is too large for the handset detected in the USB charger. Verify that the correct firmware file was selected. If so, the file may be corrupt.";
	public static final String FIRMWARE_UPDATE = USB_HANDSET_CHARGER_VERIFY_OFF + " Furthermore, make sure that the battery is not empty.";
	public static final String LOGO_FORMAT_ERROR = "The file could not be read. Verify that the file is one of the supported file formats: jpg, png, gif, bmp and wbmp.";
	/**
	 * The limits quoted in this and the following texts are only wording for the user; nothing in
	 * this class checks them, so they must be updated together with whatever code enforces the
	 * limits.
	 */
	public static final String VALIDATE_ENTRIES_ERROR = "Verify that each message template:\n1. Is not empty.\n2. Is no longer than the maximum number of characters. Butterfly and 72x2 handsets support 72 characters, and 75x2, 76x2, and 77x2 handsets support 180 characters.";
	public static final String TOO_MANY_ENTRIES_ERROR = "Verify that the number of message templates is not higher than the maximum allowed.\nButterfly and 72x2 handsets can contain up to 8 message templates, and 75x2, 76x2, and 77x2 handsets can contain up to 10 message templates unless otherwise specified in the error messages or handset documentation.";
	public static final String TOO_MANY_CONTACTS_ERROR = "Verify that the number of contacts is not higher than the maximum allowed.\nButterfly and 72x2 handsets can contain up to 50 contacts, and 75x2, 76x2, and 77x2 handsets can contain up to 350 contacts, unless otherwise specified in the error messages or handset documentation.";
	public static final String NAME_NOT_VALID_ERROR = "Verify that the name of each contact:\n1. Is not empty.\n2. Is not identical to the name of another contact.\n3. Is no longer than 24 characters, unless otherwise specified in the error messages or handset documentation.";
	/**
	 * Steps are separated by blank lines, as in the step lists, but without the STEPS_HEADER line.
	 */
	public static final String NUMBER_NOT_VALID_ERROR = "Verify that:\n" +
			"\n" +
			"1. Each contact contains at least one number.\n" +
			"\n" +
			"2. Standard numbers are no longer than 24 characters, and only contains digits or special command characters 1234567890+*#pT.\n" +
			"\n" +
			"3. SIP numbers are no longer than 64 characters, including \"SIP:\" start indicator.\n" +
			"\n" +
			"Each contact in Butterfly and 72x2 handsets can contain up to 4 standard numbers, and no SIP numbers, and" +
			"each contact in 75x2, 76x2, and 77x2 handsets can contain up to 2 standard numbers and 2 SIP numbers.";
	/**
	 * Same composition as INTERNAL_ERROR below: an internal-failure sentence, the restart advice,
	 * then the version advice after a blank line.
	 */
	public static final String SORT_NAMES_FAILED = "Error occured within the handset management tool. " + RESTART_TOOL_RECOMMENDED + "\n\n" + TOOL_VERSION;
	/**
	 * Joins STEPS_HEADER and four numbered steps with blank lines between them, giving the help
	 * for failures to open or configure the serial port.
	 */
	public static final String COMPORT_SETUP_FAILED = STEPS_HEADER + "\n" +
			"\n" +
			"1. " + USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"2. " + COMPORT_PERMISSIONS + "\n" + 
			"\n" +
			"3. " + COMPORT_DRIVER + "\n" +
			"\n" +
			"4. " + RESTART_PC;
	/**
	 * Three-step help for when the handset does not answer; step one joins the power check with
	 * the firmware update remark.
	 */
	public static final String COMPORT_COMMUCATION_FAILED = STEPS_HEADER + "\n" +
			"\n" +
			"1. " + USB_HANDSET_CHARGER_VERIFY_ON + " " + FIRMWAREUPDATE_NO_POWER_ON + "\n" +
			"\n" +
			"2. " + USB_DISCONNET_RECONNECT + "\n" +
			"\n" +
			"3. " + COMPORT_TEST_BUTTON;
    public static final String INTERNAL_ERROR = "Error occured within the handset management tool. " + RESTART_TOOL_RECOMMENDED + "\n\n" + TOOL_VERSION;
	/**
	 * Used by DebugError.SELFTEST and tells the reader the code is meant for development.
	 */
	public static final String SELFTEST_ERROR = "This error code is used for development.";
	/**
	 * Fallback text for codes without specific help, used by several enums; it ends with the
	 * version advice.
	 */
	public static final String NO_HELP_AVAILABLE = "No troubleshooting available for this error code. " + TOOL_VERSION;
	public static final String LOGO_ERROR = USB_HANDSET_CHARGER_VERIFY_ON + "\n\n" + HANDSET_VERSION;
	/**
	 * Used by FirmwareUpdateError.BOOTLOADER_FILE, and joins the restart advice with the
	 * re-download hint.
	 */
	public static final String BOOTLOADER_FILE_ERROR = RESTART_TOOL_RECOMMENDED + " " + TOOL_CORRUPT_DOWNLOAD;
	
    // Prevent instantiation
    private ErrorText() {}
}
