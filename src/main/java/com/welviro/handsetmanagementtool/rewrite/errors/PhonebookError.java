/*
 * Enumerates the phonebook failures, from user input the user can correct to failed handset
 * transfers to an internal sorting failure. Each constant carries troubleshooting text and a local
 * number from 1 to 11. The constructor merges that number with the phonebook category code into
 * the value returned by getCode, and getType always reports PHONEBOOK.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum PhonebookError implements HandsetToolError
{
    /**
     * CONTACTS_MAX, VALIDATE_NAME and VALIDATE_NUMBER describe input problems. Their texts spell
     * out per-model limits that this enum only reports and never checks.
     */
    CONTACTS_MAX(     "Verify that the number of contacts is not higher than the maximum allowed.\n" +
            "Butterfly and 72x2 handsets can contain up to 50 contacts, and 75x2, 76x2, and 77x2 handsets can contain up to 350 " +
            "contacts, unless otherwise specified in the error messages or handset documentation.", 1),
    VALIDATE_NAME(    "Verify that the name of each contact:\n" +
            "1. Is not empty.\n" +
            "2. Is not identical to the name of another contact.\n" +
            "3. Is no longer than 24 characters, unless otherwise specified " +
            "in the error messages or handset documentation.", 2),
    VALIDATE_NUMBER(  "Verify that:\n\n1. Each contact contains at least one number.\n\n2. Standard numbers are no longer than 24 characters, and" +
            " only contains digits or special command characters 1234567890+*#pT.\n\n3. SIP numbers are no longer than 64 characters," +
            " including \"SIP:\" start indicator.\n\n" +
            "Each contact in Butterfly and 72x2 handsets can contain up to 4 standard numbers, and no SIP numbers, and" +
            "each contact in 75x2, 76x2, and 77x2 handsets can contain up to 2 standard numbers and 2 SIP numbers.", 3),
    /**
     * Local numbers 4 to 9 are handset transfer failures that share one message. Their distinct
     * numbers are all that separate their codes.
     */
    CONTACTS_ADD(     "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 4),
    CONTACTS_DELETE(  "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 5),
    CONTACTS_UPDATE(  "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 6),
    READ_SIZE(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 7),
    READ_PHONEBOOK(   "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 8),
    NUMBER_UPDATE(    "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 9),
    /**
     * FILE_EMPTY refers to a chosen file that holds no data, not to the handset.
     */
    FILE_EMPTY(       "The file contains no data. Verify that the correct file was chosen.", 10),
    /**
     * SORT_NAMES points the user at the tool itself rather than at the handset or a file.
     */
    SORT_NAMES(       "Error occured within the handset management tool. It is recommended to restart the tool.\n" +
            "\n" +
            "If this error keeps occuring please be sure that you have the latest version of the tool, which can be downloaded from support.vendor.example.", 11)
    ;

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.PHONEBOOK;

    private PhonebookError(String text, int errorCode)
    {
        this.text = text;
        // Local numbers run from 1 to 11, well under 256, so the OR never touches the category
        // bits. SORT_NAMES becomes the phonebook category code times 256 plus 11.
        this.errorCode = (ErrorType.PHONEBOOK.getErrorCode() << 8) | errorCode;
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
