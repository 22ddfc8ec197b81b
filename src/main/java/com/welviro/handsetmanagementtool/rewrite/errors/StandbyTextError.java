/*
 * Lists the standby text failures: handset read and write errors, an empty custom text, and an
 * empty file. Each has advice text and a code that merges the standby text category with a local
 * number from 1 to 4.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum StandbyTextError implements HandsetToolError
{
    READ(         "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 1),
    WRITE(        "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 2),
    /**
     * CUSTOM_EMPTY reports an empty custom standby text entered by the user, while FILE_EMPTY
     * reports a chosen file with no data.
     */
    CUSTOM_EMPTY( "The custom standby text cannot be empty. Verify that it contains at least one character.", 3),
    FILE_EMPTY(   "The file contains no data. Verify that the correct file was chosen.", 4);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.STANDBYTEXT;

    private StandbyTextError(String text, int errorCode)
    {
        this.text = text;
        // FILE_EMPTY, local 4, yields the standby text category code times 256 plus 4, leaving the
        // category bits untouched.
        this.errorCode = (ErrorType.STANDBYTEXT.getErrorCode() << 8) | errorCode;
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
