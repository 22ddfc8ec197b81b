/*
 * Lists the message template failures as constants, each holding user-facing troubleshooting text
 * and a code. The code combines the message template category with a local number from 1 to 7.
 * getType reports the shared category, and getCode reports the combined value.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum MessageTemplateError implements HandsetToolError
{
    READ(                  "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 1),
    WRITE(                 "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 2),
    /**
     * The per-model limits quoted in VALIDATE_ENTRIES and MAX_ENTRIES are only text. Nothing in
     * this enum checks them against any enforced limit.
     */
    VALIDATE_ENTRIES(      "Verify that each message template:\n" +
            "1. Is not empty.\n" +
            "2. Is no longer than the maximum number of characters. Butterfly and 72x2 handsets support 72 characters, and 75x2, 76x2, and 77x2 handsets support 180 characters.", 3),
    MAX_ENTRIES(           "Verify that the number of message templates is not higher than the maximum allowed.\n" +
            "Butterfly and 72x2 handsets can contain up to 8 message templates, and 75x2, 76x2, and 77x2 handsets can contain up to 10 message templates unless otherwise specified in the error messages or handset documentation.", 4),
    /**
     * READ_MAX_ENTRIES shares the connection advice with READ and WRITE, so only its local number
     * 5 tells it apart.
     */
    READ_MAX_ENTRIES(      "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 5),
    FILE_EMPTY(            "The file contains no data. Verify that the correct file was chosen.", 6),
    DELETE_ALL_TEMPLATES(  "No troubleshooting available for this error code. If this error keeps occuring please be sure that you have the latest " +
            "version of the tool, which can be downloaded from support.vendor.example.", 7);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.MESSAGETEMPLATES;

    private MessageTemplateError(String text, int errorCode)
    {
        this.text = text;
        // Places the category code above the low byte and ORs in the local number.
        // DELETE_ALL_TEMPLATES, local 7, becomes the category code times 256 plus 7.
        this.errorCode = (ErrorType.MESSAGETEMPLATES.getErrorCode() << 8) | errorCode;
    }

    @Override
    public String getText()
    {
        return this.text;
    }

    @Override
    public int getCode()
    {
        return this.errorCode;
    }

    @Override
    public ErrorType getType()
    {
        return this.errorType;
    }
}
