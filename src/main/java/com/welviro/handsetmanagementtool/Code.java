/*
 * Holds the byte values the tool uses to build and read handset messages, grouped by nested holder
 * class: mail primitive identifiers, boot loader control bytes, logo types, SER status and type
 * bytes, task numbers and TEST-CMD sub-commands. Every field is a public static final byte set
 * from a constant, so each is a compile-time constant that callers can use as a switch label and
 * that the compiler copies into their class files; changing a value means recompiling its users.
 * SerTypeName is the only method and maps a SER type byte to a readable feature label.
 */
package com.welviro.handsetmanagementtool;

/**
 * Protocol byte codes for mail primitives, boot loader framing,
 * SER messages and test commands.
 *
 */
public class Code {

    /**
     * No instances: every member is static, and each nested holder likewise has only a private
     * constructor.
     */
    private Code() {
    }


    /**
     * Code.MailPrim
     *
     */
    public static class MailPrim {
        /**
         * The cast does nothing for 0x3A, which already fits a signed byte; it only matters from
         * 0x80 upward. The same value appears as TestCmd.TC_WRT_DEFAULT and
         * SerType.SER_SETTINGS_GET_AUTO_KEY_LOCK, and a value only has meaning within its own
         * holder class.
         */
        public static final byte EE_WRITE_DEFAULT_req = (byte) 0x3A;
        /**
         * 0x5D is also SerType.SER_GET_MISSED_CALLS_STATE and TestCmd.TC_SET_DISP_RGB; equal
         * values in different holders do not conflict.
         */
        public static final byte TEST_CMD_req = 0x5D;

        private MailPrim() {
        }
    }

    /**
     * Code.BootLoader
     *
     */
    public static class BootLoader {
        /**
         * These six values equal the ASCII control characters of the same names: start of heading,
         * start of text, end of text, acknowledge, data link escape and negative acknowledge.
         */
        public static final byte SOH = 0x01;
        public static final byte STX = 0x02;
        public static final byte ETX = 0x03;
        /**
         * Differs from SerStatus.ACK (0x00) and SerStatus.NAK (0x01); importing both holders
         * statically makes the bare names ambiguous, so refer to them qualified.
         */
        public static final byte ACK = 0x06;
        public static final byte DLE = 0x10;
        public static final byte NAK = 0x15;

        private BootLoader() {
        }
    }

    /**
     * Code.logoType
     *
     */
    public static class logoType {
        /**
         * The class name starts lower-case but is used like the other holders, as
         * Code.logoType.CUSTOM; its two values are 0x00 and 0x01.
         */
        public static final byte CUSTOM = 0x00;
        public static final byte WELVIRO = 0x01;

        private logoType() {
        }
    }

    /**
     * Code.SerStatus
     * These define the constants used for the mail SER-MAIL status byte.
     *
     */
    public static class SerStatus {
        /**
         * Zero is the only success value; every other status here is a negative acknowledgement
         * with a specific cause, so a success check should compare with ACK rather than test for
         * NAK alone.
         */
        public static final byte ACK = 0x00;            // General
        public static final byte NAK = 0x01;            // General
        public static final byte NAK_FULL = 0x02;           // Add to "full" registers, e.g. phonebook
        public static final byte NAK_EXISTS = 0x03;     // Register contains entry already
        public static final byte NAK_UNKNOWN_COMMAND = 0x04;    // Data type doesn't match the command
        public static final byte NAK_PERMISSION = 0x05;     // Permission denied.
        public static final byte NAK_BUSY_WAIT = 0x06;  // Busy wait detected
        /**
         * Statuses run without gaps from 0x00 to 0x07; a status byte outside that range has no
         * constant here.
         */
        public static final byte NAK_PASSWORD_LOCKED = 0x07;    // Password locked detected.

        private SerStatus() {
        }
    }

    /**
     * Code.SerType
     * These define the constants used in Ser messages in order to indicate the 'context' of the
     * the SER-MAIL.
     *
     */
    public static class SerType {
        // Standard
        public static final byte SER_STD_POLL = 0x01;   // To query the UI state

        // Key Command and stream
        public static final byte SER_KEY_CMD = 0x02;
        /**
         * SerTypeName gives this and SER_KEY_CMD the same label, so the label alone does not tell
         * a command from a stream.
         */
        public static final byte SER_KEY_STREAM = 0x03;

        // Phone book.
        public static final byte SER_BOOK_GET_NOF_ENTRIES = 0x05;
        /**
         * 0x04 is not assigned in this class; the phone book codes run from 0x05 to 0x0C.
         */
        public static final byte SER_BOOK_READ_ENTRY = 0x06;
        public static final byte SER_BOOK_WRITE_ENTRY = 0x07;
        public static final byte SER_BOOK_EDIT_NAME = 0x08;
        public static final byte SER_BOOK_EDIT_NUMBER = 0x09;
        public static final byte SER_BOOK_DELETE_ENTRY = 0x0A;
        public static final byte SER_BOOK_DELETE_NUMBER = 0x0B;
        public static final byte SER_BOOK_DELETE_ALL = 0x0C;

        // Messages
        public static final byte SER_MSG_READ = 0x0D;
        /**
         * The message codes follow the phone book codes directly, 0x0D to 0x14, and speed dial
         * takes 0x15 and 0x16.
         */
        public static final byte SER_MSG_NO_OF_MSGS = 0x0E;
        public static final byte SER_MSG_DELETE_MSG = 0x0F;
        public static final byte SER_MSG_DELETE_READ = 0x10;
        public static final byte SER_MSG_DELETE_OUTBOX = 0x11;
        public static final byte SER_MSG_DELETE_INBOX = 0x12;
        public static final byte SER_MSG_DELETE_TEMPLATES = 0x13;
        public static final byte SER_MSG_ADD_TEMPLATE = 0x14;

        // Speed-dial
        public static final byte SER_SD_GET_SPEEDDIAL = 0x15;
        public static final byte SER_SD_SET_SPEEDDIAL = 0x16;

        // Time and date
        public static final byte SER_TD_SET_TIMEFORMAT = 0x17;
        /**
         * Within 0x17 to 0x1E each setter has the odd value and its getter the next even one; 0x1F
         * is not assigned.
         */
        public static final byte SER_TD_GET_TIMEFORMAT = 0x18;
        public static final byte SER_TD_SET_DATEFORMAT = 0x19;
        public static final byte SER_TD_GET_DATEFORMAT = 0x1A;
        public static final byte SER_TD_SET_TIME = 0x1B;
        public static final byte SER_TD_GET_TIME = 0x1C;
        public static final byte SER_TD_SET_DATE = 0x1D;
        public static final byte SER_TD_GET_DATE = 0x1E;

        // Broadcast groups
        public static final byte SER_GROUPS_READ_ALL = 0x20;
        /**
         * Broadcast groups take 0x20 to 0x22; the next assigned value is 0x30.
         */
        public static final byte SER_GROUPS_DELETE_ALL = 0x21;
        public static final byte SER_GROUPS_ADD = 0x22;

        // Settings

        public static final byte SER_SETTINGS_GET_RINGING_VOL = 0x30;
        /**
         * From 0x30 to 0x3C each getter has the even value and, up to 0x3B, its setter the next
         * odd one.
         */
        public static final byte SER_SETTINGS_SET_RINGING_VOL = 0x31;
        public static final byte SER_SETTINGS_GET_RINGING_TONE = 0x32;
        public static final byte SER_SETTINGS_SET_RINGING_TONE = 0x33;
        public static final byte SER_SETTINGS_GET_ALERTING_VOL = 0x34;
        public static final byte SER_SETTINGS_SET_ALERTING_VOL = 0x35;
        public static final byte SER_SETTINGS_GET_VIBRATOR = 0x36;
        public static final byte SER_SETTINGS_SET_VIBRATOR = 0x37;
        public static final byte SER_SETTINGS_GET_SILENT_MODE = 0x38;
        public static final byte SER_SETTINGS_SET_SILENT_MODE = 0x39;
        public static final byte SER_SETTINGS_GET_AUTO_KEY_LOCK = 0x3A;
        public static final byte SER_SETTINGS_SET_AUTO_KEY_LOCK = 0x3B;
        public static final byte SER_SETTINGS_GET_BACKLIGHT = 0x3C;
        /**
         * 0x3D is not assigned, so from here to 0x4A the getters fall on odd values and the
         * setters on even ones.
         */
        public static final byte SER_SETTINGS_SET_BACKLIGHT = 0x3E;
        public static final byte SER_SETTINGS_GET_AUTO_ANSWER = 0x3F;
        public static final byte SER_SETTINGS_SET_AUTO_ANSWER = 0x40;
        public static final byte SER_SETTINGS_GET_OUT_OF_RANGE = 0x41;
        public static final byte SER_SETTINGS_SET_OUT_OF_RANGE = 0x42;
        public static final byte SER_SETTINGS_GET_LANGUAGE = 0x43;
        public static final byte SER_SETTINGS_SET_LANGUAGE = 0x44;
        public static final byte SER_SETTINGS_GET_ANY_KEY_ANSWER = 0x45;
        public static final byte SER_SETTINGS_SET_ANY_KEY_ANSWER = 0x46;
        public static final byte SER_SETTINGS_GET_HEADSET = 0x47;
        public static final byte SER_SETTINGS_SET_HEADSET = 0x48;
        public static final byte SER_SETTINGS_GET_LONG_KEY = 0x49;
        public static final byte SER_SETTINGS_SET_LONG_KEY = 0x4A;

        /**
         * Values run without gaps from 0x4B to 0x72, with 0x73 left unassigned before the list
         * resumes at 0x74.
         */
        public static final byte SER_GET_LANGUAGE_NAMES = 0x4B;
        public static final byte SER_GET_IPEI = 0x4C;                 // ic 76
        public static final byte SER_SET_IPEI = 0x4D;                 // ic 77
        public static final byte SER_GET_ACTIVE_SUBSCRIPTION = 0x4E;  // ic 78
        public static final byte SER_SET_ACTIVE_SUBSCRIPTION = 0x4F;  // ic 79
        public static final byte SER_GET_SUBSCRIPTIONS = 0x50;        // ic 80
        public static final byte SER_SET_SUBSCRIPTIONS = 0x51;        // ic 81
        public static final byte SER_GET_INBAND_TONES = 0x52;         // ic 82
        public static final byte SER_SET_INBAND_TONES = 0x53;         // ic 83
        public static final byte SER_GET_REGION = 0x54;               // ic 84
        public static final byte SER_SET_REGION = 0x55;               // ic 85
        public static final byte SER_GET_INBAND_NAMES = 0x56;         // ic 86
        public static final byte SER_CUSTOM_LOGO_LOAD = 0x57;         // ic 87
        public static final byte SER_LOGO_SET = 0x58;                 // ic 88
        public static final byte SER_GET_ECHO_CNL = 0x59;             // ic 89
        public static final byte SER_SET_ECHO_CNL = 0x5A;             // ic 90
        public static final byte SER_GET_HAC = 0x5B;                  // ic 91
        public static final byte SER_SET_HAC = 0x5C;                  // ic 92
        public static final byte SER_GET_MISSED_CALLS_STATE = 0x5D;   // ic 93
        public static final byte SER_SET_MISSED_CALLS_STATE = 0x5E;   // ic 94
        public static final byte SER_GET_AUTO_TURN_OFF = 0x5F;        // ic 95
        public static final byte SER_SET_AUTO_TURN_OFF = 0x60;        // ic 96
        public static final byte SER_GET_CHARGER_TURN_ON = 0x61;      // ic 97
        public static final byte SER_SET_CHARGER_TURN_ON = 0x62;      // ic 98
        public static final byte SER_GET_HS_AMP_STEP = 0x63;          // ic 99
        public static final byte SER_SET_HS_AMP_STEP = 0x64;          // ic 100
        public static final byte SER_CUSTOM_LOGO_GET = 0x65;          // ic 101
        public static final byte SER_GET_ABSENT_STATE = 0x66;         // ic 102
        public static final byte SER_SET_ABSENT_STATE = 0x67;         // ic 103
        /**
         * Distinct from SER_SETTINGS_GET_LONG_KEY (0x49) and its setter, yet SerTypeName gives all
         * four codes the same label.
         */
        public static final byte SER_SETTINGS_GET_LONGKEYS = 0x68;    // ic 104
        public static final byte SER_SETTINGS_SET_LONGKEYS = 0x69;    // ic 105
        public static final byte SER_SETTINGS_GET_ALARMKEY = 0x6A;    // ic 106
        public static final byte SER_SETTINGS_SET_ALARMKEY = 0x6B;    // ic 107
        public static final byte SER_GET_PID = 0x6C;                  // ic 108
        public static final byte SER_HANDSET_READY = 0x6D;            // ic 109
        public static final byte SER_GET_ECO_MODE = 0x6E;             // ic 110
        public static final byte SER_SET_ECO_MODE = 0x6F;             // ic 111
        public static final byte SER_GET_PRODUCT_NAME = 0x70;         // ic 112
        public static final byte SER_SET_PRODUCT_NAME = 0x71;         // ic 113
        public static final byte SER_GET_MODEL_NUMBER = 0x72;         // ic 114
        public static final byte SER_GET_HW_PCS = 0x74;               // ic 116
        public static final byte SER_GET_SW_PNPCS = 0x75;             // ic 117
        public static final byte SER_SETTINGS_GET_USER_EAR_MIC_OFFSET = 0x76; // ic 118
        public static final byte SER_SETTINGS_SET_USER_EAR_MIC_OFFSET = 0x77; // ic 119

        /**
         * Values above 0x7F need the cast because byte is signed: 0x90 is stored as -112 and 0x91
         * as -111, and masking with 0xFF reads them back as 144 and 145.
         */
        public static final byte SER_SUBSCRIBE = (byte) 0x90;         // ic 144
        /**
         * SerTypeName has no case for this value, so it reports it as "Unknown Type".
         */
        public static final byte SER_GET_AUDIO_QUALITY = (byte) 0x91; // ic 145

        private SerType() {
        }
    }

    /**
     * Returns the name of a feature area rather than of the exact command: all eight phone book
     * codes give "Phone book", and 0x4B, 0x43 and 0x44 all give "Language". Because case labels
     * must be distinct, adding a case whose SerType value equals one already listed fails to
     * compile. Example: SerTypeName((byte) 0x90) matches SER_SUBSCRIBE and returns "Create
     * subscription".
     */
    public static String SerTypeName(byte serType) {
        String serTypeString;

        switch (serType) {
            // Case order has no effect here, since the switch selects by value and every group
            // ends in break.
            case SerType.SER_SUBSCRIBE: serTypeString = "Create subscription"; break;
            case SerType.SER_STD_POLL: serTypeString = "User interface state"; break;
            case SerType.SER_KEY_CMD:
            case SerType.SER_KEY_STREAM:
                serTypeString = "Key command/stream"; break;
            case SerType.SER_BOOK_GET_NOF_ENTRIES:
            case SerType.SER_BOOK_READ_ENTRY:
            case SerType.SER_BOOK_WRITE_ENTRY:
            case SerType.SER_BOOK_EDIT_NAME:
            case SerType.SER_BOOK_EDIT_NUMBER:
            case SerType.SER_BOOK_DELETE_ENTRY:
            case SerType.SER_BOOK_DELETE_NUMBER:
            case SerType.SER_BOOK_DELETE_ALL:
                serTypeString = "Phone book";
                break;
            case SerType.SER_MSG_READ:
            case SerType.SER_MSG_NO_OF_MSGS:
            case SerType.SER_MSG_DELETE_MSG:
            case SerType.SER_MSG_DELETE_READ:
            case SerType.SER_MSG_DELETE_OUTBOX:
            case SerType.SER_MSG_DELETE_INBOX:
            case SerType.SER_MSG_DELETE_TEMPLATES:
            case SerType.SER_MSG_ADD_TEMPLATE:
                serTypeString = "Messages"; break;
            case SerType.SER_SD_GET_SPEEDDIAL:
            case SerType.SER_SD_SET_SPEEDDIAL:
                serTypeString = "Speed dial"; break;
            case SerType.SER_TD_SET_TIMEFORMAT:
            case SerType.SER_TD_GET_TIMEFORMAT:
            case SerType.SER_TD_SET_DATEFORMAT:
            case SerType.SER_TD_GET_DATEFORMAT:
            case SerType.SER_TD_SET_TIME:
            case SerType.SER_TD_GET_TIME:
            case SerType.SER_TD_SET_DATE:
            case SerType.SER_TD_GET_DATE: serTypeString = "Time and date"; break;
            case SerType.SER_GROUPS_READ_ALL:
            case SerType.SER_GROUPS_DELETE_ALL:
            case SerType.SER_GROUPS_ADD : serTypeString = "Broadcast groups"; break;
            case SerType.SER_SETTINGS_GET_RINGING_VOL:
            case SerType.SER_SETTINGS_SET_RINGING_VOL: serTypeString = "Ringing volume"; break;
            case SerType.SER_SETTINGS_GET_RINGING_TONE:
            case SerType.SER_SETTINGS_SET_RINGING_TONE: serTypeString = "Ringing tone"; break;
            case SerType.SER_SETTINGS_GET_ALERTING_VOL:
            case SerType.SER_SETTINGS_SET_ALERTING_VOL: serTypeString = "Alert volume"; break;
            case SerType.SER_SETTINGS_GET_VIBRATOR:
            case SerType.SER_SETTINGS_SET_VIBRATOR: serTypeString = "Vibrator"; break;
            case SerType.SER_SETTINGS_GET_SILENT_MODE:
            case SerType.SER_SETTINGS_SET_SILENT_MODE: serTypeString = "Silent mode"; break;
            case SerType.SER_SETTINGS_GET_AUTO_KEY_LOCK:
            case SerType.SER_SETTINGS_SET_AUTO_KEY_LOCK: serTypeString = "Auto key lock"; break;
            case SerType.SER_SETTINGS_GET_BACKLIGHT:
            case SerType.SER_SETTINGS_SET_BACKLIGHT: serTypeString = "Backlight"; break;
            case SerType.SER_SETTINGS_GET_AUTO_ANSWER:
            case SerType.SER_SETTINGS_SET_AUTO_ANSWER: serTypeString = "Auto answer"; break;
            case SerType.SER_SETTINGS_GET_OUT_OF_RANGE:
            case SerType.SER_SETTINGS_SET_OUT_OF_RANGE: serTypeString = "Out of range"; break;
            case SerType.SER_GET_LANGUAGE_NAMES:
            case SerType.SER_SETTINGS_GET_LANGUAGE:
            case SerType.SER_SETTINGS_SET_LANGUAGE: serTypeString = "Language"; break;
            case SerType.SER_SETTINGS_GET_ANY_KEY_ANSWER:
            case SerType.SER_SETTINGS_SET_ANY_KEY_ANSWER: serTypeString = "Any key answer"; break;
            case SerType.SER_SETTINGS_GET_HEADSET:
            case SerType.SER_SETTINGS_SET_HEADSET: serTypeString = "Headset settings"; break;
            case SerType.SER_SETTINGS_GET_LONG_KEY:
            case SerType.SER_SETTINGS_SET_LONG_KEY:
            case SerType.SER_SETTINGS_GET_LONGKEYS:
            // Both the older long-key pair and the newer longkeys pair fall under this label.
            case SerType.SER_SETTINGS_SET_LONGKEYS: serTypeString = "Longkey/Speed dial"; break;
            case SerType.SER_GET_IPEI:
            case SerType.SER_SET_IPEI:
            case SerType.SER_GET_PID:
            case SerType.SER_GET_PRODUCT_NAME:
            case SerType.SER_SET_PRODUCT_NAME:
            case SerType.SER_GET_MODEL_NUMBER:
            case SerType.SER_GET_HW_PCS:
            // Read-only codes such as SER_GET_MODEL_NUMBER share this label with settable ones
            // such as SER_SET_IPEI.
            case SerType.SER_GET_SW_PNPCS: serTypeString = "Device Info"; break;
            case SerType.SER_GET_ACTIVE_SUBSCRIPTION:
            case SerType.SER_SET_ACTIVE_SUBSCRIPTION:
            case SerType.SER_GET_SUBSCRIPTIONS:
            case SerType.SER_SET_SUBSCRIPTIONS: serTypeString = "Subscriptions"; break;
            case SerType.SER_GET_INBAND_TONES:
            case SerType.SER_SET_INBAND_TONES:
            case SerType.SER_GET_INBAND_NAMES: serTypeString = "Indband"; break;
            case SerType.SER_GET_REGION:
            case SerType.SER_SET_REGION: serTypeString = "Region"; break;
            case SerType.SER_CUSTOM_LOGO_LOAD:
            case SerType.SER_LOGO_SET:
            case SerType.SER_CUSTOM_LOGO_GET: serTypeString = "Logo"; break;
            case SerType.SER_GET_ECHO_CNL:
            case SerType.SER_SET_ECHO_CNL: serTypeString = "Echo canceller"; break;
            case SerType.SER_GET_HAC:
            case SerType.SER_SET_HAC: serTypeString = "Hearing Aid Compatibility"; break;
            case SerType.SER_GET_MISSED_CALLS_STATE:
            case SerType.SER_SET_MISSED_CALLS_STATE: serTypeString = "Missed calls"; break;
            case SerType.SER_GET_AUTO_TURN_OFF:
            case SerType.SER_SET_AUTO_TURN_OFF: serTypeString = "Automatic turn off"; break;
            case SerType.SER_GET_CHARGER_TURN_ON:
            case SerType.SER_SET_CHARGER_TURN_ON: serTypeString = "Charger turn off"; break;
            case SerType.SER_GET_HS_AMP_STEP:
            case SerType.SER_SET_HS_AMP_STEP: serTypeString = "Headset amplification"; break;
            case SerType.SER_GET_ABSENT_STATE:
            case SerType.SER_SET_ABSENT_STATE: serTypeString = "Absent mode"; break;
            case SerType.SER_SETTINGS_GET_ALARMKEY:
            case SerType.SER_SETTINGS_SET_ALARMKEY: serTypeString = "Alarm key"; break;
            case SerType.SER_HANDSET_READY: serTypeString = "Handset ready"; break;
            case SerType.SER_GET_ECO_MODE:
            case SerType.SER_SET_ECO_MODE: serTypeString = "Economy mode"; break;
            case SerType.SER_SETTINGS_GET_USER_EAR_MIC_OFFSET:
            case SerType.SER_SETTINGS_SET_USER_EAR_MIC_OFFSET: serTypeString = "Call amplitude settings"; break;

            // An unmatched byte yields this string rather than an exception, so the method accepts
            // all 256 byte values, including unassigned ones such as 0x04 and defined ones without
            // a case such as SER_GET_AUDIO_QUALITY.
            default: serTypeString = "Unknown Type"; break;
        }

        return serTypeString;
    }

    /**
     * Code.Task
     *
     */
    public static class Task {
        /**
         * Unlike the other holders, these two values are written in decimal.
         */
        public static final byte EEPROMTASK = 2;
        public static final byte SERIELPORTTASK = 13;

        private Task() {
        }
    }

    /**
     * Code.TestCmd
     * These define the constants used in the TEST-CMD message.
     *
     */
    public static class TestCmd {
        /**
         * Many sub-command bytes share values with SerType constants, for example TC_SET_DISP_RGB
         * and SER_GET_MISSED_CALLS_STATE at 0x5D, so a byte has to be read against the message it
         * arrived in. Values 0x00 to 0x03, 0x05, 0x08 and 0x0C to 0x0F have no constant.
         */
        public static final byte TC_SOFTWARE_RESET = 0x04;
        public static final byte TC_USERDEFAULT = 0x06;
        public static final byte TC_BUZZER = 0x07;
        public static final byte TC_READ_COMP = 0x09;
        public static final byte TC_READ_RSSI = 0x0A;
        public static final byte TC_WRITE_RSSI = 0x0B;
        /**
         * From here the values run without gaps from 0x10 to 0x48.
         */
        public static final byte TC_LOOP_BACK = 0x10;
        public static final byte TC_DIALTONE = 0x11;
        public static final byte TC_WRT_MOD = 0x12;
        public static final byte TC_DISPLAY_TEST = 0x13;
        public static final byte TC_SLEEP = 0x14;
        public static final byte TC_RFOFF = 0x15;
        public static final byte TC_SW_VERSION = 0x16;
        public static final byte TC_READ_BATTERY_VOLTAGE = 0x17;
        public static final byte TC_FLASH_CHECKSUM = 0x18;
        public static final byte TC_KEYTEST = 0x19;
        public static final byte TC_READ_LR = 0x1A;
        public static final byte TC_WRITE_ID = 0x1B;
        public static final byte TC_READ_ID = 0x1C;
        public static final byte TC_SET_QUAD = 0x1D;
        public static final byte TC_READ_IPEI = 0x1E;
        public static final byte TC_HW_VERSION = 0x1F;
        public static final byte TC_READ_QUAD = 0x20;
        public static final byte TC_WRITE_LR = 0x21;
        public static final byte TC_READ_COMP_RSSI = 0x22;
        public static final byte TC_NO_SLEEP = 0x23;
        public static final byte TC_CURRENT_FREQ = 0x24;
        public static final byte TC_BACKLIGHT = 0x25;
        public static final byte TC_TX_BURST = 0x26;
        public static final byte TC_RX_CONT = 0x27;
        public static final byte TC_SEARCH_TEST = 0x28;
        public static final byte TC_DEBUGLOOP = 0x29;
        public static final byte TC_INT_SPEAK = 0x2A;
        public static final byte TC_DETECT_HEADSET_HOOK = 0x2B;
        public static final byte TC_DETECT_HEADSET = 0x2C;
        public static final byte TC_DETECT_CHARGER = 0x2D;
        public static final byte TC_DETECT_CHARGING = 0x2E;
        public static final byte TC_LED = 0x2F;
        public static final byte TC_VIBRATOR = 0x30;
        public static final byte TC_SWITCH_OFF = 0x31;
        public static final byte TC_DEF_PRG_FLAG = 0x32;
        public static final byte TC_DEF_PRG_INIT = 0x33;
        public static final byte TC_READ_UI_STATE = 0x34;
        public static final byte TC_READ_RFPI_Q_R_C = 0x35;
        public static final byte TC_SET_FREQ = 0x36;
        public static final byte TC_READ_LAST_KEY = 0x37;
        public static final byte TC_PLAY_SAMPLE = 0x38;
        public static final byte TC_WRT_BANDGAP = 0x39;
        public static final byte TC_WRT_DEFAULT = 0x3A;
        public static final byte TC_SINE = 0x3B;
        public static final byte TC_DETECT_SINE = 0x3C;
        public static final byte TC_BOOTMODE = 0x3D;
        public static final byte TC_FINALTEST = 0x3E;
        public static final byte TC_TEST_HFREE = 0x3F;
        public static final byte TC_READ_CHAN_OFFSET = 0x40;
        public static final byte TC_SET_CHAN_OFFSET = 0x41;
        public static final byte TC_GET_UP_TIME = 0x42;
        public static final byte TC_RING_TONE_TEST = 0x43;
        public static final byte TC_SET_DIVERSITY = 0x44;
        public static final byte TC_SET_ALTERNATINGBITS = 0x45;
        public static final byte TC_CHECK_EE_CACHE_EMPTY = 0x46;
        public static final byte TC_SET_BATV = 0x47;
        public static final byte TC_SET_DUPLEXMODE = 0x48;

        /**
         * 0x49 to 0x4F have no constant; the next run is contiguous from 0x50 to 0x6A.
         */
        public static final byte TC_LDC_TEST = 0x50;
        public static final byte TC_SEND_KEY = 0x51;
        public static final byte TC_GET_PP_INFO = 0x52;
        public static final byte TC_FORCE_LOWP = 0x53;
        public static final byte TC_SET_LOGO = 0x54;
        public static final byte TC_SET_STANDBYTEXT = 0x55;
        public static final byte TC_SET_LANGUAGE = 0x56;
        public static final byte TC_SET_FREQ_BAND = 0x57;
        public static final byte TC_GET_LOGO = 0x58;
        public static final byte TC_GET_STANDBYTEXT = 0x59;
        public static final byte TC_GET_LANGUAGE = 0x5A;
        public static final byte TC_GET_FREQ_BAND = 0x5B;
        public static final byte TC_GET_DISP_RGB = 0x5C;
        public static final byte TC_SET_DISP_RGB = 0x5D;

        public static final byte TC_BLUETOOTH_SETUP_CALL = 0x5E;
        public static final byte TC_BLUETOOTH_CLOSE_CALL = 0x5F;
        public static final byte TC_BLUETOOTH_CLEAR_LIST = 0x60;
        public static final byte TC_BLUETOOTH_RSSI = 0x61;
        public static final byte TC_BLUETOOTH_LINK_QUALITY = 0x62;
        public static final byte TC_BLUETOOTH_STATUS = 0x63;
        public static final byte TC_BLUETOOTH_ENABLE = 0x64;
        public static final byte TC_BLUETOOTH_GET_ADDR = 0x65;
        public static final byte TC_BLUETOOTH_SW_VERSION = 0x66;
        public static final byte TC_BLUETOOTH_UPLOAD_SW = 0x67;
        public static final byte TC_BLUETOOTH_UPDATE_SW = 0x68;
        public static final byte TC_BLUETOOTH_CONNECT = 0x69;
        public static final byte TC_BLUETOOTH_DISCONNECT = 0x6A;
        /**
         * After 0x6A the values skip 0x6B to 0x6F, 0x72 and 0x74; from 0x75 they run without gaps
         * to 0x7F.
         */
        public static final byte TC_SET_HAC = 0x70;
        public static final byte TC_GET_HAC = 0x71;
        public static final byte TC_READ_TEAR_OFF = 0x73;
        public static final byte TC_MOTION_ACTIVATION = 0x75;
        public static final byte TC_MOTION_READ_TEST = 0x76;
        public static final byte TC_OPEN_AUDIO = 0x77;
        public static final byte TC_TESTMODE = 0x78;
        public static final byte TC_LOWLEVELTESTMODE = 0x79;
        public static final byte TC_AUDIO_CMD = 0x7A;
        public static final byte TC_AUDIO_LSR_SINGLE = 0x7B;
        public static final byte TC_TEMP_CALIBRATE = 0x7C;
        public static final byte TC_READ_ADC2 = 0x7D;
        public static final byte TC_SET_ITEM_NO = 0x7E;
        public static final byte TC_GET_ITEM_NO = 0x7F;

        /**
         * Values of 0x80 and above need the cast: 0x80 becomes -128 and 0x81 becomes -127 in a
         * signed byte. An int in the range 0 to 255, such as one returned by InputStream.read,
         * must be cast to byte, or the constant masked with 0xFF, before the two are compared.
         */
        public static final byte TC_SET_HWPCS = (byte) 0x80;
        public static final byte TC_GET_HWPCS = (byte) 0x81;

        public static final byte TC_ADJ_CUR_FREQ = (byte) 0x82;
        public static final byte TC_DEFAULT = (byte) 0x83;
        public static final byte TC_SET_PTA_OFFSET = (byte) 0x84;
        public static final byte TC_GET_PTA_OFFSET = (byte) 0x85;
        public static final byte TC_SET_CRC_CHECK = (byte) 0x86;
        public static final byte TC_SET_PRODUCTION_TIME = (byte) 0x87;
        public static final byte TC_GET_PRODUCTION_TIME = (byte) 0x88;
        public static final byte TC_FORCE_HANDOVER = (byte) 0x89;
        /**
         * 0x8B to 0x8E have no constant here.
         */
        public static final byte TC_TEST_POSTION = (byte) 0x8A;

        public static final byte TC_SET_PRODUCT_NAME = (byte) 0x8F;
        /**
         * 0x90 is also SerType.SER_SUBSCRIBE; the two live in separate holders and do not clash.
         */
        public static final byte TC_GET_PRODUCT_NAME = (byte) 0x90;

        private TestCmd() {
        }
    }
}
