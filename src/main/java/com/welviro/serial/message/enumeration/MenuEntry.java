/*
 * Names every menu entry code from 0x00 to 0x54 used by the serial messages, plus UNKNOWN as a
 * fallback. Lombok generates getValue and getName from the two fields, which together with
 * getIntValue satisfy NameValueEnumeration. The get method turns a received int into a constant
 * through a map built once when the class loads.
 */
package com.welviro.serial.message.enumeration;

import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.Map;

/**
 * The menu entry in a certain menu.
 *
 */
@Getter
@Accessors(chain = true)
public enum MenuEntry implements NameValueEnumeration {
    /**
     * Top-level menus occupy 0x00 to 0x07. Codes run without gaps through the whole list, and each
     * must stay distinct because a lookup by value can return only one constant.
     */
    PHONEBOOK(0x00, "Phonebook"),
    CALL_REGISTER(0x01, "Call Register"),
    MESSAGES(0x02, "Messages"),
    PRESENCE(0x03, "Presence"),
    MSF_FUNCTION(0x04, "MSF Function"),
    EXTERNAL_SERIVCES(0x05, "External Services"),
    STATUS(0x06, "Status"),
    SETTINGS(0x07, "Settings"),

    /**
     * Entries inside the Settings menu take 0x08 to 0x14.
     */
    SETTINGS_RINGVOLUME(0x08, "Ring Volume"),
    SETTINGS_RINGTONE(0x09, "Ringtone"),
    SETTINGS_ALERTVOLUME(0x0A, "Alert Volume"),
    SETTINGS_VIBRATE(0x0B, "Vibrate"),
    SETTINGS_SILENT(0x0C, "Silent Mode"),
    SETTINGS_KEY_LOCK(0x0D, "Key Lock"),
    SETTINGS_BACKLIGHT(0x0E, "Backlight"),
    SETTINGS_AUTOANSWER(0x0F, "Auto Answer"),
    SETTINGS_OUT_OF_RANGE(0x10, "Out of range"),
    SETTINGS_MISSED_CALL(0x11, "Missed calls"),
    SETTINGS_ABSENT_MODE(0x12, "Absent Mode"),
    SETTINGS_BLUETOOTH(0x13, "Bluetooth"),
    SETTINGS_ADVANCED(0x14, "Advanced"),

    /**
     * Phonebook sub-entries follow at 0x15 to 0x1B, then call register entries at 0x1C to 0x23 and
     * messages at 0x24 to 0x2D.
     */
    PHONEBOOK_FIND(0x15, "Find Phonebook Entry"),
    PHONEBOOK_ADD_ENTRY(0x16, "Add Phonebook Entry"),
    PHONEBOOK_SPEED_DIAL(0x17, "Set speed dial"),
    PHONEBOOK_DELETE(0x18, "Delete menu in Phonebook"),
    PHONEBOOK_DELETE_NAME_NUMBER(0x19, "Delete Name/Number in Phonebook"),
    PHONEBOOK_DELETE_SPEED_DIAL(0x1A, "Delete speed dial"),
    PHONEBOOK_DELETE_ALL(0x1B, "Delete all"),

    CALL_REGISTER_INCOMING(0x1C, "Incoming calls"),
    CALL_REGISTER_OUTGOING(0x1D, "Outgoing calls"),
    CALL_REGISTER_MISSED(0x1E, "Missed calls"),
    CALL_REGISTER_DELETE(0x1F, "Delete call register"),
    CALL_REGISTER_DELETE_INCOMING(0x20, "Delete incoming calls"),
    CALL_REGISTER_DELETE_OUTGOING(0x21, "Delete outgoing calls"),
    CALL_REGISTER_DELETE_MISSED(0x22, "Delete missed calls"),
    CALL_REGISTER_DELETE_ALL(0x23, "Delete all calls"),
    MESSAGES_NEW(0x24, "New messages"),
    MESSAGES_INBOX(0x25, "Message inbox"),
    MESSAGES_OUTBOX(0x26, "Message outbox"),
    MESSAGES_DELETE(0x27, "Delete messages"),
    MESSAGES_TEMPLATE(0x28, "Message templates"),
    MESSAGES_TASKS(0x29, "Tasks"),
    MESSAGES_ERASE_ALL_READ(0x2A, "Erase all read"),
    MESSAGES_ERASE_INBOX(0x2B, "Erase inbox"),
    MESSAGES_ERASE_OUTBOX(0x2C, "Erase outbox"),
    MESSAGES_ERASE_ALL(0x2D, "Erase all"),
    /**
     * From here codes keep counting up through Bluetooth, the single settings entries, alarms,
     * login, time and date and the old DECT server options. A new entry that takes the next free
     * code, 0x55, leaves every existing code unchanged.
     */
    BLUETOOTH_ACTIVE(0x2E, "Bluetooth active"),
    BLUETOOTH_DEVICE_LIST(0x2F, "Bluetooth device list"),
    BLUETOOTH_SEARCH(0x30, "Bluetooth search"),
    LANGUAGE(0x31, "Language"),
    HEADSET(0x32, "Headset"),
    HEARING_AID_COMP(0x33, "Hearing aid compensation"),
    MIC_GAIN(0x34, "Microphone gain"),
    LONG_KEY(0x35, "Long key settings"),
    ECO_MODE(0x36, "Economy mode"),
    ALARM(0x37, "Alarms"),
    ROLLING_TASKS(0x38, "Rolling tasks"),
    LOGIN(0x39, "Login"),
    TIME_DATE(0x3A, "Time & Date"),
    MIN_RING_TIME(0x3B, "Minimum ringtime"),
    OLD_DECT_SERVERS(0x3C, "Old DECT Servers"),
    DEPLOYMENT_LEVEL(0x3D, "Deployment level"),
    LOCAL_TONES(0x3E, "Local tones"),
    MESSAGE_LIST_CONTENT(0x3F, "Message list contents"),
    NOISY_ENVIRONMENT(0x40, "Noisy Environment"),
    FLASH_LED_ON_CALL(0x41, "Flash LED on call"),
    MSF_TONES_IN_A_CALL(0x42, "MSF Tones in a call"),
    DECT_SECURITY(0x43, "DECT Security Monitoring"),
    SCREEN_LOCK(0x44, "Screen lock"),
    LONE_WORKER_MODE(0x45, "Lone Worker Mode"),
    ALARMS_ALARM_KEY(0x46, "Alarm key"),
    ALARMS_TEAR_OFF_STRING(0x47, "Tear off string"),
    ALARMS_RUNNING_DETECTOR(0x48, "Running detector"),
    ALARMS_MAN_DOWN_DETECTOR(0x49, "Man down detector"),
    LOGIN_SELECT(0x4A, "Select login"),
    LOGIN_REMOVE(0x4B, "Remove login"),
    LOGIN_CREATE_SEARCH(0x4C, "Create login: Search"),
    LOGIN_CREATE_MANUAL(0x4D, "Create login: Manual"),
    LOGIN_AUTO(0x4E, "Auto login"),
    TIME_DATE_TIME_FORMAT(0x4F, "Time format"),
    TIME_DATE_DATE_FORMAT(0x50, "Date format"),
    TIME_DATE_CHANGE_TIME(0x51, "Change time"),
    TIME_DATE_CHANGE_DATE(0x52, "Change date"),
    OLD_DECT_CS1K(0x53, "CS1K support"),
    OLD_DECT_NO_EXTENDED_LOCATION(0x54, "No extended location registration"),
    /**
     * 0xFF is cast to the byte -1, so getIntValue reports -1 for UNKNOWN rather than 255.
     */
    UNKNOWN(0xFF, "Unknown");

    private final byte value;
    private final String name;
    /**
     * Declared after the constants, so it is filled during class initialisation once all of them
     * exist.
     */
    private static final Map<Integer, MenuEntry> MAP = EnumerationHelper.buildMapOfValues(MenuEntry.class);

    MenuEntry(final int value, final String name){
        // The narrowing cast keeps the low eight bits, and every code here below 0x80 stays
        // positive as a byte.
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Static factory method for looking up a menu entry by its value.
     *
     * @param value The integer representation of the menu entry to get.
     * @return The menu entry, or {@code UNKNOWN} if none matches.
     */
    public static final MenuEntry get(final int value){
        // A value with no matching entry, such as 0x60, yields UNKNOWN instead of null.
        return MAP.getOrDefault(value, UNKNOWN);
    }
}
