/*
 * Turns integer error codes into text for the user of a tool that moves handset data over a
 * comport, through files and through backup and restore archives. Each code keeps its category in
 * the high byte and its specific error in the low byte, and every code in a nested holder class
 * shares that class's high byte. getErrorCodeString uses the category alone to pick a short
 * heading from typeString. getErrorCodeWiki switches on the category and then on the full code,
 * joins wikiText fragments into troubleshooting advice, and falls back to a generic line when no
 * case produced text. The Text constants are fixed one-line messages grouped by area and are not
 * used by either method.
 */
package com.welviro.handsetmanagementtool;

import com.google.common.base.Strings;

/**
 * Every member is static, so the class is used as a set of lookup tables and two lookup methods,
 * never through an instance.
 */
public class ErrorCode {

    //o------------------------------------------------------------------------o
    //|                            Type definitions                            |
    //o------------------------------------------------------------------------o
    private static final int DEBUG = 0;
    /**
     * These category numbers count up from DEBUG at 0. Each one is both the index into typeString
     * and the high byte of every code in the matching holder class: PHONEBOOK is 4, and
     * PhoneBookError codes run from 0x0401 to 0x040B. A new category needs a constant here, an
     * entry at the same position in typeString, a holder class with that high byte, and an outer
     * case in getErrorCodeWiki.
     */
    private static final int INTERNAL = 1;
    private static final int COMPORT = 2;
    private static final int DEVICEINFO = 3;
    private static final int PHONEBOOK = 4;
    private static final int SPEEDDIAL = 5;
    private static final int MESSAGETEMPLATES = 6;
    private static final int SETTINGS = 7;
    private static final int LOGO = 8;
    private static final int STANDBYTEXT = 9;
    private static final int FIRMWAREUPDATE = 10;
    private static final int BACKUP = 11;
    private static final int RESTORE = 12;
    private static final int PACKET = 13;
    private static final int BROADCASTGROUPS = 14;
    private static final int PASSWORD = 15;
    /**
     * REPEATER is the highest category at 16, which is 0x10, the high byte of every
     * RepeaterErrorCode value. typeString therefore needs entries at indices 0 through 16.
     */
    private static final int REPEATER = 16;

    /**
     * Entry n is the heading for the category whose constant is n, so the order must follow the
     * constants above exactly; moving an entry gives every code of that category the wrong
     * heading. The array holds 17 entries, and getErrorCodeString indexes it without a range
     * check.
     */
    private static final String[] typeString = {
            "Debug error.",
            "",
            "Comport error.",
            "Device info error.",
            "Phone book error.",
            "Speed dial error.",
            "Message templates error.",
            "Settings error.",
            "Logo error.",
            "Standby text error.",
            "Firmware update error.",
            "Backup error.",
            "Restore error.",
            "Packet error.",
            "Broadcast groups error.",
            "Password error.",
            "Repeater error.",
    };

    /**
     * Fixed one-line messages for failed transfers with the handset, file handling, the comport,
     * firmware update, backup, restore and password locking. Unlike wikiText, none of them
     * suggests steps to try, and getErrorCodeWiki draws on none of them.
     */
    public static class Text
    {
        public static final String UNABLE_TO_READ_DATA  = "Unable to read data from handset.";
        public static final String UNABLE_TO_WRITE_DATA = "Unable to write data to handset.";

        public static final String INVALID_DATA         = "Invalid data.";
        public static final String INTERNAL_ERROR       = "Internal error.";
        public static final String FILE_DATA_ERROR      = "Invalid file data.";
        public static final String FILE_READ_ERROR      = "Unable to read from file.";
        public static final String FILE_EMPTY           = "File is empty.";

        public static final String COMPORT_SETTINGS            = "Unable to configure comport.";
        public static final String COMPORT_HANDSET_DETECTION   = "Unable to detect connected handset.";
        public static final String COMPORT_CANNOT_OPEN         = "Unable to open comport";
        public static final String COMPORT_NO_RESPONSE         = "No response from handset through comport";
        public static final String COMPORT_REPEATER_NO_RESPONSE = "No response from repeater through comport";

        public static final String FIRMWAREUPDATE_BOOTMODE        = "Bootmode fail.";
        public static final String FIRMWAREUPDATE_BOOTLOADER      = "Bootloader fail.";
        public static final String FIRMWAREUPDATE_UPLOAD          = "Error when writing firmware to handset.";
        public static final String FIRMWAREUPDATE_FLASHID_INVALID = "Invalid flash ID. The firmware file do not match the connected handset.";
        public static final String FIRMWAREUPDATE_FILE_TOOLONG    = "Firmware file is too large for connected handset.";

        public static final String ACCESS_DIR                = "Unable to access directory. Be sure that this tool have proper permissions.";
        public static final String BACKUP_UNABLE             = "Unable to create backup. Be sure that this tool have proper permissions.";
        public static final String RESTORE_UNABLE            = "Unable to restore.";
        /**
         * Both restore variants are built by appending to RESTORE_UNABLE when the class
         * initialises, so rewording RESTORE_UNABLE changes all three restore messages at once.
         */
        public static final String RESTORE_UNABLE_PERMISSIONS = RESTORE_UNABLE +" Be sure that this tool have proper permissions.";
        public static final String RESTORE_UNABLE_FILE       = RESTORE_UNABLE +" File data may be corrupt.";
        /**
         * The embedded newline shows the message on two lines wherever a component renders line
         * breaks.
         */
        public static final String ACCESS_LOCKED_PASSWORD    = "Unable to access device.\n" +
                                                               "Locked with password.";
    }

    /**
     * Fragments that getErrorCodeWiki joins into troubleshooting texts, usually as numbered steps
     * after STEPS_HEADER with a blank line between steps. Many codes share the same fragment, so
     * rewording one changes the advice for every code that uses it.
     */
    public static class wikiText
    {
        public static final String STEPS_HEADER     = "Try the following suggested actions, one at a time, to resolve the issue.";
        public static final String USB_DISCONNET_RECONNECT = "Disconnect the USB cable, then reconnect it and try again.";
        public static final String RESTART_PC       = "Close the tool, reboot your PC, and start the tool again.";
        /**
         * The most widely used fragment: device info, phone book, speed dial, template, settings,
         * standby text, broadcast group and backup device info errors all use it, alone or as
         * their first part.
         */
        public static final String USB_HANDSET_CHARGER_VERIFY_ON = "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.";
        /**
         * Same check as the ON variant but without asking for the handset to be powered on.
         * getErrorCodeWiki uses it only for boot mode and bootloader failures during firmware
         * update, and adds a note about the battery.
         */
        public static final String USB_HANDSET_CHARGER_VERIFY_OFF = "Verify that the handset is correctly placed in the USB charger, and connected to the PC via the USB cable.";
        public static final String COMPORT_TEST_BUTTON = "Click on the 'Test' button in the comport panel, to make sure the USB charger is working, and can be accessed with the current system permissions, and that the handset can be detected.";
        public static final String COMPORT_DRIVER   = "Make sure the newest driver for the USB charger is installed in the system. Drivers can be downloaded from www.ftdichip.com/Drivers/VCP.htm.";
        public static final String COMPORT_PERMISSIONS = "Make sure that the tool have the proper system permissions, and is allowed to read from and write to the comport";
        public static final String TOOL_PERMISSIONS = "Make sure that the tool have the proper system permissions. If in doubt, please contact your system administrator.";
        public static final String TOOL_CORRUPT_DOWNLOAD = "If this error keeps occuring, the tool library may be corrupt. Please re-download the tool from support.welviro.com.";
        public static final String TOOL_VERSION     = "If this error keeps occuring please be sure that you have the latest version of the tool, which can be downloaded from support.welviro.com.";
        public static final String HANDSET_VERSION  = "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.welviro.com.";
        public static final String RESTART_TOOL_RECOMMENDED = "It is recommended to restart the tool.";
        public static final String FILE_EMPTY       = "The file contains no data. Verify that the correct file was chosen.";
        public static final String FILE_DATA_CORRUPT= "File data may be corrupt. Verify that the correct file was chosen.";
        /**
         * Added in parentheses after the power-on check in the comport detection, no-response and
         * timeout text, to qualify that check for the firmware update case.
         */
        public static final String FIRMWAREUPDATE_NO_POWER_ON  = "(During firmware update, the handset is not required to be powered on.)";
        public static final String PASSWORD_UNLOCK = "Device is locked with a password.\n" +
                "Unlock the device and try again.";
    }

    /**
     * Masks the code down to its high byte and shifts it to form the index. ComportError.TIMEOUT
     * is 0x0205: 0x0205 & 0xFF00 gives 0x0200, and shifting right by 8 gives 2, so typeString[2],
     * "Comport error.", is returned. The mask drops all bits above the low 16, so the index is
     * always 0 to 255. Only 0 to 16 exist in the array, and a higher category byte throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getErrorCodeString(int errorCode)
    {
        return typeString[(errorCode & 0xFF00) >> 8];
    }

    /**
     * Builds the advice in two levels. The outer switch picks the category from the high byte, and
     * each inner switch compares the full code with that category's constants. Codes that share
     * advice are stacked on one case. The result is never empty: a known category with no matching
     * inner case, and the REPEATER category, get the generic line at the end, and a category byte
     * above 16 gets the default text.
     */
    public static String getErrorCodeWiki(int errorCode)
    {
        // Starts empty so that the check after the switch can tell whether any case assigned text.
        String errorWikiText = "";
        // Uses the same category extraction as getErrorCodeString. For example, 0x0403 gives 4 and
        // enters the PHONEBOOK case. Unlike the array lookup, an unknown category byte here goes
        // to default and does not throw.
        switch((errorCode & 0xFF00) >> 8)
        {
            case DEBUG:
            {
                // Each inner switch compares the whole code, not only the low byte, so a case
                // label can match only if its high byte equals the category of the outer case.
                // Codes of this category that have no label, such as DebugError.MISC, leave the
                // text empty.
                switch(errorCode)
                {
                    case DebugError.SELFTEST:
                    {
                        errorWikiText = "This error code is used for development.";
                        break;
                    }
                }
                // Every outer case ends with a break. Without it, control would fall through the
                // later categories into default, and default would replace any text already built.
                break;
            }
            case INTERNAL:
            {
                switch(errorCode)
                {
                    // InternalToolError.ENCODING has no label here, so it gets the generic
                    // fallback and not the restart advice.
                    case InternalToolError.LANGUAGE_DETECTION:
                    case InternalToolError.PHONEBOOK_WRITE_CHOICE:
                    case InternalToolError.BUTTON_NULL:
                    {
                        // Restart advice and the tool version hint, with a blank line between
                        // them. PhoneBookError.SORT_NAMES repeats the same wording.
                        errorWikiText = "Error occured within the handset management tool. " + wikiText.RESTART_TOOL_RECOMMENDED + "\n\n" +wikiText.TOOL_VERSION;
                        break;
                    }
                }
                break;
            }
            case COMPORT:
            {
                switch(errorCode)
                {
                    // Failures to open or configure the port share four numbered steps, running
                    // from reconnecting the cable to rebooting the PC.
                    case ComportError.OPEN:
                    case ComportError.SETTINGS:
                    {
                        errorWikiText =
                        wikiText.STEPS_HEADER + "\n\n" +
                        "1. " + wikiText.USB_DISCONNET_RECONNECT + "\n\n" +
                        "2. " + wikiText.COMPORT_PERMISSIONS + "\n\n" +
                        "3. " + wikiText.COMPORT_DRIVER + "\n\n" +
                        "4. " + wikiText.RESTART_PC;
                        break;
                    }
                    // Detection, no-response and timeout errors point at the handset and charger,
                    // and end with the comport panel test. ComportError.WRITE has no label in this
                    // switch and gets the generic fallback.
                    case ComportError.HANDSET_DETECTION:
                    case ComportError.HANDSET_NORESPONSE:                    
                    case ComportError.TIMEOUT:
                    {
                        errorWikiText =
                        wikiText.STEPS_HEADER + "\n\n" +
                        "1. " + wikiText.USB_HANDSET_CHARGER_VERIFY_ON + " " +wikiText.FIRMWAREUPDATE_NO_POWER_ON+ "\n\n" +
                        "2. " + wikiText.USB_DISCONNET_RECONNECT + "\n\n" +
                        "3. " + wikiText.COMPORT_TEST_BUTTON;
                        break;
                    }
                }
                break;
            }
            case DEVICEINFO:
            {
                switch(errorCode)
                {
                    // Every code in DeviceInfoError is listed here, and each one gets only the
                    // power-on check.
                    case DeviceInfoError.READ_PID:
                    case DeviceInfoError.READ_IPEI:
                    case DeviceInfoError.READ_HWPCS:
                    case DeviceInfoError.READ_SWPNPCS:
                    case DeviceInfoError.READ_MODELNUMBER:
                    case DeviceInfoError.READ_PRODUCTNAME:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                }
                break;
            }
            case PHONEBOOK:
            {
                switch(errorCode)
                {
                    // Phone book transfers with the handset get the power-on check. The
                    // validation, file and sorting codes below get their own texts, so each of the
                    // eleven PhoneBookError codes has a case.
                    case PhoneBookError.NUMBER_UPDATE:
                    case PhoneBookError.CONTACTS_ADD:
                    case PhoneBookError.CONTACTS_DELETE:
                    case PhoneBookError.CONTACTS_UPDATE:
                    case PhoneBookError.READ_PHONEBOOK:
                    case PhoneBookError.READ_SIZE:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                    case PhoneBookError.SORT_NAMES:
                    {
                        errorWikiText = "Error occured within the handset management tool. " + wikiText.RESTART_TOOL_RECOMMENDED + "\n\n" + wikiText.TOOL_VERSION;
                        break;
                    }
                    case PhoneBookError.FILE_EMPTY:
                    {
                        errorWikiText = wikiText.FILE_EMPTY;
                        break;
                    }
                    // The 24-character limit in this advice is fixed wording; the text is not
                    // built from the selected handset.
                    case PhoneBookError.VALIDATE_NAME:
                    {
                        errorWikiText =
                        "Verify that the name of each contact:\n" +
                        "1. Is not empty.\n" +
                        "2. Is not identical to the name of another contact.\n" +
                        "3. Is no longer than 24 characters, unless otherwise specified in the error messages or handset documentation.";
                        break;
                    }
                    // The last sentence is built when the method is called:
                    // Handsets.getSelectedHandset() supplies the extension and SIP entry counts.
                    // The figures shown therefore follow whichever handset is selected at the time
                    // of the call, while the 24 and 64 character limits stay fixed.
                    case PhoneBookError.VALIDATE_NUMBER:
                    {
                        errorWikiText =
                        "Verify that:\n\n" +
                        "1. Each contact contains at least one number.\n\n" +
                        "2. Standard numbers are no longer than 24 characters, and only contains digits or special command characters 1234567890+*#pT.\n\n" +
                        "3. SIP numbers are no longer than 64 characters, including \"SIP:\" start indicator.\n\n" +
                        "Each contact in Butterfly and 72x2 handsets can contain up to 4 standard numbers, and no SIP numbers, and"+
                        "each contact in 75x2, 76x2, and 77x2 handsets can contain up to "+Handsets.getSelectedHandset().getExtensionEntries()+" standard numbers and "+Handsets.getSelectedHandset().getSipEntries()+" SIP numbers.";
                        break;
                    }
                    // The contact limits of 50 and 350 are written into the text and are not read
                    // from the selected handset, unlike the number counts in VALIDATE_NUMBER.
                    case PhoneBookError.CONTACTS_MAX:
                    {
                        errorWikiText =
                        "Verify that the number of contacts is not higher than the maximum allowed.\n" +
                        "Butterfly and 72x2 handsets can contain up to 50 contacts, and 75x2, 76x2, and 77x2 handsets can contain up to 350 contacts" +
                        ", unless otherwise specified in the error messages or handset documentation.";
                        break;
                    }
                }
                break;
            }
            case SPEEDDIAL:
            {
                switch(errorCode)
                {
                    // Reading and writing speed dial entries share the power-on check.
                    case SpeedDialError.READ:
                    case SpeedDialError.WRITE:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                }
                break;
            }
            case MESSAGETEMPLATES:
            {
                switch(errorCode)
                {
                    // Template reads, writes and the read of the maximum entry count share the
                    // power-on check. DELETE_ALL_TEMPLATES has no label here and gets the generic
                    // fallback.
                    case MessageTemplatesError.READ:
                    case MessageTemplatesError.WRITE:
                    case MessageTemplatesError.READ_MAX_ENTRIES:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                    // The 72 and 180 character limits are fixed wording, as are the template
                    // counts in the MAX case below.
                    case MessageTemplatesError.VALIDATE_ENTRIES:
                    {
                        errorWikiText =
                        "Verify that each message template:\n" +
                        "1. Is not empty.\n" +
                        "2. Is no longer than the maximum number of characters. "+
                           "Butterfly and 72x2 handsets support 72 characters,"+
                           " and 75x2, 76x2, and 77x2 handsets support 180 characters.";
                        break;
                    }
                    case MessageTemplatesError.MAX:
                    {
                        errorWikiText =
                        "Verify that the number of message templates is not higher than the maximum allowed.\n"+
                                       "Butterfly and 72x2 handsets can contain up to 8 message templates, "+
                                       "and 75x2, 76x2, and 77x2 handsets can contain up to 10 message templates unless otherwise specified in the error messages or handset documentation.";
                        break;
                    }
                    case MessageTemplatesError.FILE_EMPTY:
                    {
                        errorWikiText = wikiText.FILE_EMPTY;
                        break;
                    }
                }
                break;
            }
            case SETTINGS:
            {
                switch(errorCode)
                {
                    // File errors are kept apart from transfer errors. Bad file data and an empty
                    // file each get the matching wikiText fragment.
                    case SettingsError.FILE_ERROR:
                    {
                        errorWikiText = wikiText.FILE_DATA_CORRUPT;
                        break;
                    }
                    case SettingsError.FILE_EMPTY:
                    {
                        errorWikiText = wikiText.FILE_EMPTY;
                        break;
                    }
                    // Each listed setting appears as a read and write pair, and all of them get
                    // the power-on check. READ_EAR_MIC_GAIN and WRITE_EAR_MIC_GAIN have no label
                    // and get the generic fallback.
                    case SettingsError.READ_LONGKEY:
                    case SettingsError.WRITE_LONGKEY:
                    case SettingsError.READ_VIBRATOR:
                    case SettingsError.WRITE_VIBRATOR:
                    case SettingsError.READ_RINGVOLUME:
                    case SettingsError.WRITE_RINGVOLUME:
                    case SettingsError.READ_RINGTONE:
                    case SettingsError.WRITE_RINGTONE:
                    case SettingsError.READ_ALERTVOLUME:
                    case SettingsError.WRITE_ALERTVOLUME:
                    case SettingsError.READ_HEADSET:
                    case SettingsError.WRITE_HEADSET:
                    case SettingsError.READ_SILENTMODE:
                    case SettingsError.WRITE_SILENTMODE:
                    case SettingsError.READ_LANGUAGE:
                    case SettingsError.WRITE_LANGUAGE:
                    case SettingsError.READ_ECONOMY:
                    case SettingsError.WRITE_ECONOMY:
                    case SettingsError.READ_AUTOKEYLOCK:
                    case SettingsError.WRITE_AUTOKEYLOCK:
                    case SettingsError.READ_ABSENTMODE:
                    case SettingsError.WRITE_ABSENTMODE:
                    case SettingsError.READ_AUTOANSWER:
                    case SettingsError.WRITE_AUTOANSWER:
                    case SettingsError.READ_OUTOFRANGE:
                    case SettingsError.WRITE_OUTOFRANGE:
                    case SettingsError.READ_ALARMKEY:
                    case SettingsError.WRITE_ALARMKEY:
                    case SettingsError.READ_BACKLIGHT:
                    case SettingsError.WRITE_BACKLIGHT:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                }
                break;
            }
            case LOGO:
            {
                switch (errorCode)
                {
                    // Logo reads, writes and activation add the handset software hint after the
                    // power-on check, with a blank line between them.
                    case LogoError.READ_CUSTOM:
                    case LogoError.READ_SETTING:
                    case LogoError.WRITE_CUSTOM:
                    case LogoError.ACTIVATE_STANDARD:
                    case LogoError.ACTIVATE_CUSTOM:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON + "\n\n" + wikiText.HANDSET_VERSION;
                        break;
                    }
                    // The supported formats named here are fixed wording; this method does not
                    // inspect any file.
                    case LogoError.FILE_READ:
                    {
                        errorWikiText = "The file could not be read. Verify that the file is one of the supported file formats: jpg, png, gif, bmp and wbmp.";
                        break;
                    }
                    case LogoError.FILE_EMPTY:
                    {
                        errorWikiText = wikiText.FILE_EMPTY;
                        break;
                    }
                }
                break;
            }
            case STANDBYTEXT:
            {
                switch(errorCode)
                {
                    case StandbyTextError.READ:
                    case StandbyTextError.WRITE:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                    // A custom standby text with no characters is a separate case from an empty
                    // file, which uses the shared FILE_EMPTY fragment.
                    case StandbyTextError.CUSTOM_EMPTY:
                    {
                        errorWikiText = "The custom standby text cannot be empty. Verify that it contains at least one character.";
                        break;
                    }
                    case StandbyTextError.FILE_EMPTY:
                    {
                        errorWikiText = wikiText.FILE_EMPTY;
                        break;
                    }
                }
                break;
            }
            case FIRMWAREUPDATE:
            {
                switch(errorCode)
                {
                    // The part number and PCS field errors share one text that states the expected
                    // formats.
                    case FirmwareUpdateError.FIRMWARE_FILE_PCS :
                    case FirmwareUpdateError.FIRMWARE_FILE_PN:
                    {
                        errorWikiText = "Firmware file data is invalid, and the file may be corrupt. "+
                                        "The SW Part Number can only contain digits, and the SW PCS should be two digits and two letters. "+
                                        "Verify that the correct firmware file was selected.";
                        break;
                    }
                    // Explains FIRMWARE_FILE_TOOLONG; the message constant
                    // Text.FIRMWAREUPDATE_FILE_TOOLONG is a separate string and is not used here.
                    case FirmwareUpdateError.FIRMWARE_FILE_TOOLONG:
                    {
                        errorWikiText = "The selected firmware file is too large for the handset detected in the USB charger. " +
                                        "Verify that the correct firmware file was selected. " +
                                        "If so, the file may be corrupt.";
                        break;
                    }
                    // Boot mode and bootloader failures use the charger check without the power-on
                    // request, followed by a battery note. BOOTLOADER_READ_FLASH_ID and
                    // BOOTLOADER_INVALID_FLASH_ID have no label and get the generic fallback.
                    case FirmwareUpdateError.BOOTMODE_START:
                    case FirmwareUpdateError.BOOTMODE_RESPONSE:
                    case FirmwareUpdateError.BOOTLOADER_CRC_RESPONSE_NONE:
                    case FirmwareUpdateError.BOOTLOADER_CRC_RESPONSE_INVALID:
                    case FirmwareUpdateError.BOOTLOADER_BLOCK_ERASE:
                    case FirmwareUpdateError.BOOTLOADER_BLOCK_PROGRAM:
                    case FirmwareUpdateError.BOOTLOADER_READ_PN_PCS:
                    case FirmwareUpdateError.BOOTLOADER_UPLOAD:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_OFF +
                                        " Furthermore, make sure that the battery is not empty.";
                        break;
                    }
                    // The wording matches RESTART_TOOL_RECOMMENDED followed by
                    // TOOL_CORRUPT_DOWNLOAD but is written out as literals, so changes to those
                    // constants do not reach this text.
                    case FirmwareUpdateError.BOOTLOADER_FILE:
                    {
                        errorWikiText = "It is recommended to restart the tool. " +
                                        "If this error keeps occuring, the tool library may be corrupt. " +
                                        "Please re-download the tool from support.welviro.com.";
                        break;
                    }
                }
                break;
            }
            case BACKUP:
            {
                switch(errorCode)
                {
                    // Of the backup codes, only the device info read talks to the handset, so only
                    // it gets the power-on check. The directory, archive and file write codes get
                    // the permissions advice, and WRITE_DEVICEINFO has no label.
                    case BackupError.READ_DEVICEINFO:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                    case BackupError.BACKUP_DIR:
                    case BackupError.ARCHIVE_CREATE:
                    case BackupError.FILE_WRITE_PHONEBOOK:
                    case BackupError.FILE_WRITE_MSGTEMP:
                    case BackupError.FILE_WRITE_SETTINGS:
                    case BackupError.FILE_WRITE_LOGO:
                    case BackupError.FILE_WRITE_STANDBYTEXT:
                    case BackupError.FILE_WRITE_BROADCASTGROUPS:
                    {
                        errorWikiText = wikiText.TOOL_PERMISSIONS;
                        break;
                    }
                }
                break;
            }
            case RESTORE:
            {
                switch(errorCode)
                {
                    // Failures to reach the restore directory, open the archive or read a file
                    // point at permissions. The section read failures below point at corrupt file
                    // data instead.
                    case RestoreError.RESTORE_DIR:
                    case RestoreError.ARCHIVE_OPEN:
                    case RestoreError.FILE_READ:
                    {
                        errorWikiText = wikiText.TOOL_PERMISSIONS;
                        break;
                    }
                    case RestoreError.FILE_READ_PHONEBOOK:
                    case RestoreError.FILE_READ_MSGTEMP:
                    case RestoreError.FILE_READ_SETTINGS:
                    case RestoreError.FILE_READ_LOGO:
                    case RestoreError.FILE_READ_STANDBYTEXT:
                    case RestoreError.FILE_READ_BROADCASTGROUPS:
                    {
                        errorWikiText = wikiText.FILE_DATA_CORRUPT;
                        break;
                    }
                }
                break;
            }
            case PACKET:
            {
                switch(errorCode)
                {
                    // The only packet code, a negative acknowledgement for an unknown command,
                    // gets the handset software update hint after a blank line.
                    case PacketError.NAK_UNKNOWN_COMMAND:
                    {
                        errorWikiText = "Command was not recognized by handset.\n\n" + wikiText.HANDSET_VERSION;
                        break;
                    }
                }
                break;
            }
            case BROADCASTGROUPS:
            {
                switch (errorCode)
                {
                    // All three broadcast group operations share the power-on check.
                    case BroadcastGroupsError.READ_ALL:
                    case BroadcastGroupsError.DELETE_ALL:
                    case BroadcastGroupsError.ADD:
                    {
                        errorWikiText = wikiText.USB_HANDSET_CHARGER_VERIFY_ON;
                        break;
                    }
                }
                break;
            }
            case PASSWORD:
            {
                switch (errorCode)
                {
                    // The unlock advice contains its own line break from PASSWORD_UNLOCK.
                    case PasswordError.ACCESS:
                    {
                        errorWikiText = wikiText.PASSWORD_UNLOCK;
                        break;
                    }
                }
                break;
            }
            case REPEATER:
            {
                // No troubleshooting text for repeater errors; falls back to the generic text below
                break;
            }
            // Reached only for category bytes 17 to 255, which no constant names. The text set
            // here is not empty, so the fallback below does not apply to those codes.
            default:
            {
                errorWikiText = wikiText.RESTART_TOOL_RECOMMENDED + "\n\n" + wikiText.TOOL_VERSION;
            }
        }
        // Catches every path that left the text empty: a known category whose inner switch found
        // no match, or the REPEATER case. Guava's Strings.isNullOrEmpty also accepts null, but
        // every assignment above produces a non-null string.
        if(Strings.isNullOrEmpty(errorWikiText))
        {
            errorWikiText = "No troubleshooting available for this error code. " +
                             wikiText.TOOL_VERSION;
        }

        return errorWikiText;
    }

    /**
     * Category 0 codes, whose high byte is 0x00. Only SELFTEST has advice in getErrorCodeWiki. The
     * private constructor keeps this holder from being instantiated, like the holders below.
     */
    public static class DebugError
    {
        public static final int SELFTEST = 0x0001;
        public static final int MISC     = 0x0002;

        private DebugError(){}
    }

    /**
     * Category 1 codes. Values inside a holder must stay distinct compile-time constants, because
     * getErrorCodeWiki uses them as case labels and a duplicate label in one switch would not
     * compile.
     */
    public static class InternalToolError
    {
        public static final int PHONEBOOK_WRITE_CHOICE = 0x0101;
        public static final int LANGUAGE_DETECTION     = 0x0102;
        public static final int BUTTON_NULL            = 0x0103;
        public static final int ENCODING               = 0x0104;


        private InternalToolError(){}
    }

    /**
     * Category 2 codes for the serial port. Five of the six have advice; WRITE has none.
     */
    public static class ComportError
    {
        public static final int OPEN               = 0x0201;
        public static final int SETTINGS           = 0x0202;
        public static final int HANDSET_DETECTION  = 0x0203;
        public static final int HANDSET_NORESPONSE = 0x0204;
        public static final int TIMEOUT            = 0x0205;
        public static final int WRITE              = 0x0206;


        private ComportError(){}
    }

    /**
     * Category 3 codes. Their numeric order differs from the case order in getErrorCodeWiki, which
     * does not matter because cases match by value.
     */
    public static class DeviceInfoError
    {
        public static final int READ_PRODUCTNAME  = 0x0301;
        public static final int READ_MODELNUMBER  = 0x0302;
        public static final int READ_IPEI         = 0x0303;
        public static final int READ_HWPCS        = 0x0304;
        public static final int READ_SWPNPCS      = 0x0305;
        public static final int READ_PID          = 0x0306;


        private DeviceInfoError(){}
    }

    /**
     * Category 4 codes. Every code here has its own advice in getErrorCodeWiki.
     */
    public static class PhoneBookError
    {
        public static final int CONTACTS_MAX    = 0x0401;
        public static final int VALIDATE_NAME   = 0x0402;
        public static final int VALIDATE_NUMBER = 0x0403;
        public static final int CONTACTS_ADD    = 0x0404;
        public static final int CONTACTS_DELETE = 0x0405;
        public static final int CONTACTS_UPDATE = 0x0406;
        public static final int READ_SIZE=        0x0407;
        public static final int READ_PHONEBOOK =  0x0408;
        public static final int NUMBER_UPDATE =   0x0409;
        public static final int FILE_EMPTY =      0x040A;
        public static final int SORT_NAMES=       0x040B;


        private PhoneBookError(){}
    }

    /**
     * Category 5 codes, one for each transfer direction.
     */
    public static class SpeedDialError
    {
        public static final int READ  = 0x0501;
        public static final int WRITE = 0x0502;


        private SpeedDialError(){}
    }

    /**
     * Category 6 codes. A code added here needs a case in the MESSAGETEMPLATES switch, or it gets
     * the generic fallback.
     */
    public static class MessageTemplatesError
    {
        public static final int READ                = 0x0601;
        public static final int WRITE               = 0x0602;
        public static final int VALIDATE_ENTRIES    = 0x0603;
        public static final int MAX                 = 0x0604;
        public static final int READ_MAX_ENTRIES    = 0x0605;
        public static final int FILE_EMPTY          = 0x0606;
        public static final int DELETE_ALL_TEMPLATES= 0x0607;


        private MessageTemplatesError(){}
    }

    /**
     * Category 7 codes. Each setting takes a read code at an odd low byte followed by its write
     * code at the next even value; for example, READ_LONGKEY is 0x0701 and WRITE_LONGKEY is
     * 0x0702.
     */
    public static class SettingsError
    {
        public static final int READ_LONGKEY       = 0x0701;
        public static final int WRITE_LONGKEY      = 0x0702;
        public static final int READ_VIBRATOR      = 0x0703;
        public static final int WRITE_VIBRATOR     = 0x0704;
        public static final int READ_RINGVOLUME    = 0x0705;
        public static final int WRITE_RINGVOLUME   = 0x0706;
        public static final int READ_RINGTONE      = 0x0707;
        public static final int WRITE_RINGTONE     = 0x0708;
        public static final int READ_ALERTVOLUME   = 0x0709;
        public static final int WRITE_ALERTVOLUME  = 0x070A;
        public static final int READ_HEADSET       = 0x070B;
        public static final int WRITE_HEADSET      = 0x070C;
        public static final int READ_SILENTMODE    = 0x070D;
        public static final int WRITE_SILENTMODE   = 0x070E;
        public static final int READ_LANGUAGE      = 0x070F;
        public static final int WRITE_LANGUAGE     = 0x0710;
        public static final int READ_ECONOMY       = 0x0711;
        public static final int WRITE_ECONOMY      = 0x0712;
        public static final int READ_AUTOKEYLOCK   = 0x0713;
        public static final int WRITE_AUTOKEYLOCK  = 0x0714;
        public static final int READ_ABSENTMODE    = 0x0715;
        public static final int WRITE_ABSENTMODE   = 0x0716;
        public static final int READ_AUTOANSWER    = 0x0717;
        public static final int WRITE_AUTOANSWER   = 0x0718;
        public static final int READ_OUTOFRANGE    = 0x0719;
        public static final int WRITE_OUTOFRANGE   = 0x071A;
        public static final int READ_ALARMKEY      = 0x071B;
        public static final int WRITE_ALARMKEY     = 0x071C;
        public static final int READ_BACKLIGHT     = 0x071D;
        public static final int WRITE_BACKLIGHT    = 0x071E;
        /**
         * The two file codes sit between the read and write pairs, and the ear and mic gain pair
         * after them keeps the odd-read, even-write pattern.
         */
        public static final int FILE_ERROR         = 0x071F;
        public static final int FILE_EMPTY         = 0x0720;
        public static final int READ_EAR_MIC_GAIN  = 0x0721;
        public static final int WRITE_EAR_MIC_GAIN = 0x0722;

        private SettingsError(){}
    }

    /**
     * Category 8 codes. All seven have advice in getErrorCodeWiki.
     */
    public static class LogoError
    {
        public static final int READ_CUSTOM        = 0x0801;
        public static final int READ_SETTING       = 0x0802;
        public static final int WRITE_CUSTOM       = 0x0803;
        public static final int ACTIVATE_STANDARD  = 0x0804;
        public static final int ACTIVATE_CUSTOM    = 0x0805;
        public static final int FILE_READ          = 0x0806;
        public static final int FILE_EMPTY         = 0x0807;


        private LogoError(){}
    }

    /**
     * Category 9 codes. Transfer, empty-text and empty-file errors each get distinct advice.
     */
    public static class StandbyTextError
    {
        public static final int READ               = 0x0901;
        public static final int WRITE              = 0x0902;
        public static final int CUSTOM_EMPTY       = 0x0903;
        public static final int FILE_EMPTY         = 0x0904;


        private StandbyTextError(){}
    }

    /**
     * Category 10 codes, high byte 0x0A, running from 0x0A01 to 0x0A0E. Twelve of the fourteen
     * have advice; the two flash ID codes do not.
     */
    public static class FirmwareUpdateError
    {
        public static final int FIRMWARE_FILE_PN            = 0x0A01;
        public static final int FIRMWARE_FILE_PCS           = 0x0A02;
        public static final int FIRMWARE_FILE_TOOLONG       = 0x0A03;
        public static final int BOOTMODE_START              = 0x0A04;
        public static final int BOOTMODE_RESPONSE           = 0x0A05;
        public static final int BOOTLOADER_FILE             = 0x0A06;
        public static final int BOOTLOADER_CRC_RESPONSE_NONE= 0x0A07;
        public static final int BOOTLOADER_CRC_RESPONSE_INVALID= 0x0A08;
        public static final int BOOTLOADER_UPLOAD           = 0x0A09;
        public static final int BOOTLOADER_BLOCK_ERASE      = 0x0A0A;
        public static final int BOOTLOADER_BLOCK_PROGRAM    = 0x0A0B;
        public static final int BOOTLOADER_READ_PN_PCS      = 0x0A0C;
        public static final int BOOTLOADER_READ_FLASH_ID    = 0x0A0D;
        public static final int BOOTLOADER_INVALID_FLASH_ID = 0x0A0E;


        private FirmwareUpdateError(){}
    }

    /**
     * Category 11 codes, high byte 0x0B. Each section written to the backup archive has its own
     * file write code.
     */
    public static class BackupError
    {
        public static final int BACKUP_DIR                     = 0x0B01;
        public static final int READ_DEVICEINFO                = 0x0B02;
        public static final int ARCHIVE_CREATE                 = 0x0B03;
        public static final int WRITE_DEVICEINFO               = 0x0B04;
        public static final int FILE_WRITE_PHONEBOOK           = 0x0B05;
        public static final int FILE_WRITE_MSGTEMP             = 0x0B06;
        public static final int FILE_WRITE_SETTINGS            = 0x0B07;
        public static final int FILE_WRITE_LOGO                = 0x0B08;
        public static final int FILE_WRITE_STANDBYTEXT         = 0x0B09;
        public static final int FILE_WRITE_BROADCASTGROUPS     = 0x0B0A;

        private BackupError(){}
    }

    /**
     * Category 12 codes, high byte 0x0C. Each section read from the archive has its own code,
     * matching the sections in BackupError.
     */
    public static class RestoreError
    {
        public static final int RESTORE_DIR                    = 0x0C01;
        public static final int FILE_READ                      = 0x0C02;
        public static final int ARCHIVE_OPEN                   = 0x0C03;
        public static final int FILE_READ_PHONEBOOK            = 0x0C04;
        public static final int FILE_READ_MSGTEMP              = 0x0C05;
        public static final int FILE_READ_SETTINGS             = 0x0C06;
        public static final int FILE_READ_LOGO                 = 0x0C07;
        public static final int FILE_READ_STANDBYTEXT          = 0x0C08;
        public static final int FILE_READ_BROADCASTGROUPS      = 0x0C09;

        private RestoreError(){}
    }

    /**
     * Category 13 codes, high byte 0x0D.
     */
    public static class PacketError
    {
        public static final int NAK_UNKNOWN_COMMAND                  = 0x0D01;

        private PacketError(){}
    }

    /**
     * Category 14 codes, high byte 0x0E. All three have the power-on check as their advice.
     */
    public static class BroadcastGroupsError
    {
        public static final int READ_ALL                             = 0x0E01;
        public static final int DELETE_ALL                           = 0x0E02;
        public static final int ADD                                  = 0x0E03;

        private BroadcastGroupsError(){}
    }

    /**
     * Category 15 codes, high byte 0x0F.
     */
    public static class PasswordError
    {
        public static final int ACCESS                               = 0x0F01;

        private PasswordError(){}
    }

    /**
     * Category 16 codes, high byte 0x10. getErrorCodeString gives them the repeater heading, and
     * getErrorCodeWiki always returns the generic fallback for them.
     */
    public static class RepeaterErrorCode
    {
        public static final int REPEATER_WRITE_FAILED               = 0x1001;
        public static final int REAPETER_READ_FAILED                = 0x1002;
        public static final int FILE_WRITE_FAILED                   = 0x1003;
        public static final int FILE_READ_FAILED                    = 0x1004;
        public static final int INVALID_ARI                         = 0x1005;

        private RepeaterErrorCode(){}
    }
}
