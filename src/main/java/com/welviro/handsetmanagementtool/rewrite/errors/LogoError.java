/*
 * Defines the logo-related failures, each pairing a troubleshooting message for the user with a
 * numeric code. The constructor folds the logo category code into the bits above the low byte and
 * puts the per-constant number in the low byte. Callers that hold only a HandsetToolError can
 * therefore read the category through getType and one combined int through getCode. Each constant
 * is built once when the enum is initialised and never changes afterwards.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum LogoError implements HandsetToolError
{
    /**
     * The five handset communication failures share one message and differ only in their local
     * numbers 1 to 5. Those numbers are the only thing that keeps their codes apart.
     */
    READ_CUSTOM(       "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 1),
    READ_SETTING(      "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 2),
    WRITE_CUSTOM(      "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 3),
    ACTIVATE_STANDARD( "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 4),
    ACTIVATE_CUSTOM(   "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 5),
    /**
     * FILE_READ and FILE_EMPTY describe a problem with the file the user chose rather than with
     * the handset link, so their text differs from the constants above.
     */
    FILE_READ(         "The file could not be read. Verify that the file is one of the supported file formats: jpg, png, gif, bmp and wbmp.", 6),
    FILE_EMPTY(        "The file contains no data. Verify that the correct file was chosen.", 7);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.LOGO;

    private LogoError(String text, int errorCode)
    {
        this.text = text;
        // Shifting the category code left by 8 bits leaves the low byte free for the local number.
        // A category code of 3 would make READ_SETTING 3*256+2 = 770. Local numbers must stay
        // below 256, or the OR would mix them into the category bits.
        this.errorCode = (ErrorType.LOGO.getErrorCode() << 8) | errorCode;
    }

    @Override
    public String getText()
    {
        return this.text;
    }

    @Override
    public int getCode()
    {
        // Returns the combined category and local value, not the bare number passed to the
        // constructor.
        return this.errorCode;
    }

    @Override
    public ErrorType getType()
    {
        return this.errorType;
    }
}
