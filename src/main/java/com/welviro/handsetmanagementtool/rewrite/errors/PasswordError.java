/*
 * Describes the one password failure, a locked device, as user text plus a code that combines the
 * password category with local number 1.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum PasswordError implements HandsetToolError
{
    ACCESS("Device is locked with a password.\nUnlock the device and try again.", 1);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType;

    private PasswordError(String text, int errorCode)
    {
        this.text = text;
        // Here the category is assigned in the constructor rather than in a field initializer.
        // Either way every constant gets the PASSWORD type.
        this.errorType = ErrorType.PASSWORD;
        this.errorCode = (ErrorType.PASSWORD.getErrorCode() << 8) | errorCode;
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
