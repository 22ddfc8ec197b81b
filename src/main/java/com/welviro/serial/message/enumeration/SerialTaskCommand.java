/*
 * Defines the serial task command codes with their names and resolves a code back to a constant.
 * Each constructor call rejects negative codes and stores the int as a byte, so codes from 0x80 up
 * become negative bytes. The static block keys the lookup map by that signed byte, which means get
 * must be given the signed form of a code. ImmutableMap's builder rejects duplicate keys, so two
 * constants sharing a code would make class initialization fail.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public enum SerialTaskCommand implements Command
{
  /**
   * Code 0x00 doubles as the fallback of get, so a lookup of 0 and a lookup of any unknown code
   * return the same constant.
   */
  NONE(0x00, "None"),
  PROTOCOL_STANDARD_POLL(0x01, "Protocol Standard poll"),
  KEY_PRESS(0x02, "Key press"),
  KEY_STREAM(0x03, "Key stream"),
  PHONEBOOK_ENTRIES(0x05, "Phonebook entries"),
  READ_PHONEBOOK_ENTRY(0x06, "Read Phonebook Entry"),
  WRITE_PHONEBOOK_ENTRY(0x07, "Write Phonebook Entry"),
  EDIT_PHONEBOOK_ENTRY_NAME(0x08, "Edit Phonebook Entry Name"),
  EDIT_PHONEBOOK_ENTRY_NUMBER(0x09, "Edit Phonebook Entry Number"),
  DELETE_PHONEBOOK_ENTRY(0x0a, "Delete Phonebook Entry"),
  DELETE_PHONEBOOK_ENTRY_NUMBER(0x0b, "Delete Phonebook Entry Number"),
  DELETE_ALL_ENTRIES(0x0c, "Delete All Entries"),
  MESSAGE_READ(0x0d, "Read Message"),
  MESSAGE_NO_OF_MSGS(0x0e, "Get Number of Messages"),
  MESSAGE_DELETE_MSG(0x0f, "Delete All Messages"),
  MESSAGE_DELETE_READ(0x10, "Delete Read Messages"),
  MESSAGE_DELETE_OUTBOX(0x11, "Delete Outbox Messages"),
  MESSAGE_DELETE_INBOX(0x12, "Delete Inbox Messages"),
  MESSAGE_DELETE_TEMPLATES(0x13, "Delete Message Templates"),
  MESSAGE_ADD_TEMPLATE(0x14, "Add Message Template"),
  GET_SPEEDDIAL(0x15, "Get Speed Dial Entry"),
  SET_SPEEDDIAL(0x16, "Set Speed Dial Entry"),
  SET_TIMEFORMAT(0x17, "Set Time Format"),
  GET_TIMEFORMAT(0x18, "Get Time Format"),
  SET_DATEFORMAT(0x19, "Set Date Format"),
  GET_DATEFORMAT(0x1a, "Get Date Format"),
  SET_TIME(0x1b, "Set Time"),
  GET_TIME(0x1c, "Get Time"),
  SET_DATE(0x1d, "Set Date"),
  GET_DATE(0x1e, "Get Date"),
  GROUPS_READ_ALL(0x20, "Get All Broadcast Groups"),
  GROUPS_DELETE_ALL(0x21, "Delete All Broadcast Groups"),
  GROUPS_ADD(0x22, "Add Broadcast Group"),
  GET_RINGING_VOL(0x30, "Get Ringing Volume"),
  SET_RINGING_VOL(0x31, "Set Ringing Volume"),
  GET_RINGING_TONE(0x32, "Get Ringtone"),
  SET_RINGING_TONE(0x33, "Set Ringtone"),
  GET_ALERTING_VOL(0x34, "Get Alerting Volume"),
  SET_ALERTING_VOL(0x35, "Set Alerting Volume"),
  GET_VIBRATOR(0x36, "Get Vibrate State"),
  SET_VIBRATOR(0x37, "Set Vibrate State"),
  GET_SILENT_MODE(0x38, "Get Silent Mode Settings"),
  SET_SILENT_MODE(0x39, "Set Silent Mode Settings"),
  GET_AUTO_KEY_LOCK(0x3a, "Get Auto Key Lock"),
  SET_AUTO_KEY_LOCK(0x3b, "Set Auto Key Lock"),
  GET_BACKLIGHT(0x3c, "Get Backlight Settings"),
  /**
   * Codes need not be contiguous. 0x3d is skipped, so get(0x3d) returns NONE.
   */
  SET_BACKLIGHT(0x3e, "Set Backlight Settings"),
  GET_AUTO_ANSWER(0x3f, "Get Auto Answer Settings"),
  SET_AUTO_ANSWER(0x40, "Set Auto Answer Settings"),
  GET_OUT_OF_RANGE(0x41, "Get Out Of Range Warning"),
  SET_OUT_OF_RANGE(0x42, "Set Out Of Range Warning"),
  GET_LANGUAGE(0x43, "Get Language"),
  SET_LANGUAGE(0x44, "Set Language"),
  GET_HEADSET(0x47, "Get Headset Settings"),
  SET_HEADSET(0x48, "Set Headset Settings"),
  GET_LANGUAGE_NAMES(0x4b, "Get Language Names"),
  GET_IPEI(0x4c, "Get IPEI"),
  SET_IPEI(0x4d, "Set IPEI"),
  GET_ACTIVE_SUBSCRIPTION(0x4e, "Get Active Subscription"),
  SET_ACTIVE_SUBSCRIPTION(0x4f, "Set Active Subscription"),
  GET_SUBSCRIPTIONS(0x50, "Get Subscriptions"),
  SET_SUBSCRIPTIONS(0x51, "Set Subscriptions"),
  GET_INBAND_TONES(0x52, "Get Inband Tones"),
  SET_INBAND_TONES(0x55, "Set Inband Tones"),
  GET_INBAND_NAMES(0x56, "Get Inband Names"),
  CUSTOM_LOGO_LOAD(0x57, "Write Custom Logo Block"),
  LOGO_SET(0x58, "Set Logo Type"),
  GET_ECHO_CNL(0x59, "Get Echo Canceller State"),
  SET_ECHO_CNL(0x5a, "Set Echo Canceller State"),
  GET_HAC(0x5b, "Get Hearing Aid Compatibility"),
  SET_HAC(0x5c, "Set Hearing Aid Compatibility"),
  GET_MISSED_CALLS_STATE(0x5d, "Get Show Missed Calls"),
  SET_MISSED_CALLS_STATE(0x5e, "Set Show Missed Calls"),
  GET_AUTO_TURN_OFF(0x5f, "Get Automatic Turn Off"),
  SET_AUTO_TURN_OFF(0x60, "Set Automatic Turn Off"),
  GET_CHARGER_TURN_ON(0x61, "Get Charger Turn On"),
  SET_CHARGER_TURN_ON(0x62, "Set Charger Turn On"),
  GET_HS_AMP_STEP(0x63, "Get Headset Amplification Step"),
  SET_HS_AMP_STEP(0x64, "Set Headset Amplification Step"),
  CUSTOM_LOGO_GET(0x65, "Get Custom Logo"),
  GET_ABSENT_STATE(0x66, "Get Absent State"),
  SET_ABSENT_STATE(0x67, "Set Absent State"),
  SETTINGS_GET_LONGKEYS(0x68, "Get Long Keypress Settings"),
  SETTINGS_SET_LONGKEYS(0x69, "Set Long Keypress Settings"),
  SETTINGS_GET_ALARMKEY(0x6a, "Get Alarm Key Settings"),
  SETTINGS_SET_ALARMKEY(0x6b, "Set Alarm Key Settings"),
  GET_PRODUCTION_ID(0x6c, "Get Production ID"),
  HANDSET_READY(0x6d, "Handset ready"),
  GET_ECO_MODE(0x6e, "Get Economy Mode"),
  SET_ECO_MODE(0x6f, "Set Economy Mode"),
  GET_PRODUCT_NAME(0x70, "Get Product Name"),
  SET_PRODUCT_NAME(0x71, "Set Product Name"),
  GET_MODEL_NUMBER(0x72, "Get Model Number"),
  GET_HARDWARE_PCS(0x74, "Get Hardware PCS"),
  GET_SOFTWARE_PART_NUMBER_AND_PCS(0x75, "Get Software Part Number And PCS"),
  GET_USER_EAR_MIC_OFFSET(0x76, "Get User Ear and Mic Offset"),
  SET_USER_EAR_MIC_OFFSET(0x77, "set User Ear and Mic Offset"),
  GET_ROLLING_TASK(0x78, "Get Rolling Task Timers"),
  SET_ROLLING_TASK(0x79, "Set Rolling Task Timers"),
  GET_MIN_RING_TIME(0x7a, "Get Mininum Ringtime"),
  SET_MIN_RING_TIME(0x7b, "Set Minimum Ringtime"),
  GET_OLD_DECT_SERVER(0x7c, "Get Old DECT Servers"),
  SET_OLD_DECT_SERVER(0x7d, "Set Old DECT Servers"),
  GET_DEPLOYMENT_LEVEL(0x7e, "Get Deployment Level"),
  SET_DEPLOYMENT_LEVEL(0x7f, "Set Deployment Level"),
  /**
   * First code at or above 0x80. It is stored as byte -128, so get(-128) returns this constant
   * while get(128) returns NONE.
   */
  GET_MESSAGE_LIST_CONTENT(0x80, "Get Message List Content"),
  SET_MESSAGE_LIST_CONTENT(0x81, "Set Message List Content"),
  GET_NOISY_ENVIRONMENT(0x82, "Get Noisy Environment"),
  SET_NOISY_ENVIRONMENT(0x83, "Set Noisy Environment"),
  GET_FLASH_LED_ON_CALL(0x84, "Get Flash LED on call"),
  SET_FLASH_LED_ON_CALL(0x85, "Set Flash LED on call"),
  GET_MSF_TONES_IN_A_CALL(0x86, "Get MSF Tones in a call"),
  SET_MSF_TONES_IN_A_CALL(0x87, "Set MSF Tones in a call"),
  GET_UC_PHONEBOOK_MODE(0x88, "Get UC Phonebook Mode"),
  SET_UC_PHONEBOOK_MODE(0x89, "Set UC Phonebook Mode"),
  GET_DECT_SECURITY_MONITORING(0x8a, "Get DECT Security Monitoring Mode"),
  SET_DECT_SECURITY_MONITORING(0x8b, "Set DECT Security Monitoring Mode"),
  SHOW_MENU_ENTRY(0x8c, "Show Menu Entry"),
  HIDE_MENU_ENTRY(0x8d, "Hide Menu Entry"),
  IS_MENU_ENTRY_VISIBLE(0x8e, "Is Menu Entry Visible"),
  SUBSCRIBE(0x90, "Subscribe"),
  GET_AUDIO_QUALITY(0x91, "Get Audio Quality"),
  PLACE_CALL(0x92, "Place Call"),
  TRANSFER_CALL(0x93, "Transfer Call"),
  /**
   * 0xA1 is stored as byte -95; getUnsignedValue turns it back into 161.
   */
  GET_AUTO_ANSWER_ALSO_IN_CHARGER(0xA1, "Get auto answer also in charger"),
  SET_AUTO_ANSWER_ALSO_IN_CHARGER(0xA2, "Set auto answer also in charger"),
  HANDSET_AUTOMATION_FRAMEWORK(0xAF, "Automatic Test Framework"),
  REBOOT_HANDSET(0xB0, "Reboot handset"),
  /**
   * Highest code, 0xB2: its map key is -78 and getUnsignedValue gives 178.
   */
  TEST_COMMAND(0xB2, "Test command");
  private final byte value;
  private final String name;
  /**
   * Lookup table from signed byte value to constant. It is filled once in the static block and
   * never changes afterwards.
   */
  private final static Map<Integer, SerialTaskCommand> MAP;

  /**
   * Enum constants are created before static initializers run, so values() already holds every
   * constant here. build() throws if two constants share a code.
   */
  static
  {
    // keyed by the signed byte value
    ImmutableMap.Builder<Integer, SerialTaskCommand> builder = new ImmutableMap.Builder<>();
    for (SerialTaskCommand serialTaskCommand : SerialTaskCommand.values())
    {
      // The cast keeps the sign: SUBSCRIBE (0x90) is stored under key -112, not 144.
      builder.put((int) serialTaskCommand.getValue(), serialTaskCommand);
    }
    MAP = builder.build();
  }

  SerialTaskCommand(int value, String name)
  {
    // A null name fails at construction with a NullPointerException whose message is "name".
    this.name = Preconditions.checkNotNull(name, "name");
    // Only non-negative codes are accepted. An entry written with -1 would throw
    // IllegalArgumentException while the class initializes.
    Preconditions.checkArgument(value > -1);
    // Narrowing keeps the low eight bits: 0x92 (146) becomes -110.
    this.value = (byte) value;
  }

  /**
   * Returns the signed byte, so codes from 0x80 up come back negative. The map and get use this
   * same form.
   */
  @Override
  public byte getValue()
  {
    return this.value;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public int getUnsignedValue()
  {
    // Recovers the 0–255 code; for example, TEST_COMMAND's -78 becomes 178. Use it where the code
    // must be shown or compared unsigned.
    return Byte.toUnsignedInt(getValue());
  }

  /**
   * Expects the signed byte form, as returned by getValue or read as a Java byte. Passing 0xB2 as
   * the int 178 finds no key and yields NONE.
   */
  public static SerialTaskCommand get(int value)
  {
    return MAP.getOrDefault(value, NONE);
  }

}
