/*
 * Enumerates every failure the settings feature can report, each with user advice and a code. The
 * code joins the settings category with a local number from 1 to 34. Most constants come in
 * read/write pairs for one handset setting and share the connection message, so the constant or
 * its code, not the text, identifies the failure. getType returns SETTINGS for all of them.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum SettingsError implements HandsetToolError
{
    /**
     * Numbers 1 to 30 form READ and WRITE pairs per setting: the read takes the odd number and the
     * write the following even one, for example READ_LONGKEY 1 and WRITE_LONGKEY 2. Every number
     * is written out by hand, so a new pair needs its own unused numbers to keep the codes
     * distinct.
     */
    READ_LONGKEY(           "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 1),
    WRITE_LONGKEY(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 2),
    READ_VIBRATOR(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 3),
    WRITE_VIBRATOR(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 4),
    READ_RINGVOLUME(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 5),
    WRITE_RINGVOLUME(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 6),
    READ_RINGTONE(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 7),
    WRITE_RINGTONE(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 8),
    READ_ALERTVOLUME(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 9),
    WRITE_ALERTVOLUME(      "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 10),
    READ_HEADSET(           "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 11),
    WRITE_HEADSET(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 12),
    READ_SILENTMODE(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 13),
    WRITE_SILENTMODE(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 14),
    READ_LANGUAGE(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 15),
    WRITE_LANGUAGE(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 16),
    READ_ECONOMY(           "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 17),
    WRITE_ECONOMY(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 18),
    READ_AUTOKEYLOCK(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 19),
    WRITE_AUTOKEYLOCK(      "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 20),
    READ_ABSENTMODE(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 21),
    WRITE_ABSENTMODE(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 22),
    READ_AUTOANSWER(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 23),
    WRITE_AUTOANSWER(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 24),
    READ_OUTOFRANGE(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 25),
    WRITE_OUTOFRANGE(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 26),
    READ_ALARMKEY(          "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 27),
    WRITE_ALARMKEY(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 28),
    READ_BACKLIGHT(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 29),
    WRITE_BACKLIGHT(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 30),
    /**
     * FILE_ERROR and FILE_EMPTY, numbers 31 and 32, break the read/write pattern. They report a
     * problem with a chosen file rather than with the handset link.
     */
    FILE_ERROR(             "File data may be corrupt. Verify that the correct file was chosen.", 31),
    FILE_EMPTY(             "The file contains no data. Verify that the correct file was chosen.", 32),
    /**
     * The ear and microphone gain pair resumes the read-odd, write-even pattern at 33 and 34, but
     * carries a generic message without specific troubleshooting steps.
     */
    READ_EAR_MIC_GAIN(      "No troubleshooting available for this error code. If this error keeps occuring please be sure that you have the " +
            "latest version of the tool, which can be downloaded from support.vendor.example.", 33),
    WRITE_EAR_MIC_GAIN(      "No troubleshooting available for this error code. If this error keeps occuring please be sure that you have the " +
            "latest version of the tool, which can be downloaded from support.vendor.example.", 34);

    private final String text;
    private final int errorCode;
    /**
     * This initializer gives every constant the same SETTINGS type, so getType never distinguishes
     * individual settings; only getCode does.
     */
    private final ErrorType errorType = ErrorType.SETTINGS;

    private SettingsError(String text, int errorCode)
    {
        this.text = text;
        // WRITE_EAR_MIC_GAIN, the highest local number at 34, becomes the settings category code
        // times 256 plus 34. Because 34 fits in the low byte, for a non-negative category code,
        // masking with 0xFF gives back 34 and shifting right by 8 gives back the category code.
        this.errorCode = (ErrorType.SETTINGS.getErrorCode() << 8) | errorCode;
    }

    @Override
    public String getText()
    {
        // Many constants return identical strings, so the text alone cannot identify which setting
        // failed.
        return this.text;
    }

    @Override
    public int getCode()
    {
        // Returns the combined category and local value, not the local number passed to the
        // constructor.
        return this.errorCode;
    }

    @Override
    public ErrorType getType()
    {
        return this.errorType;
    }
}
