/*
 * Lists the two speed dial failures, reading from and writing to the handset. Both use the same
 * connection advice and a code that combines the speed dial category with local number 1 or 2.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum SpeedDialError implements HandsetToolError
{
    READ(  "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 1),
    WRITE( "Verify that the handset is powered on and correctly placed in the USB charger, and connected to the PC via the USB cable.", 2);
    
    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.SPEEDDIAL;

    private SpeedDialError(String text, int errorCode)
    {
        this.text = text;
        // READ becomes the category code times 256 plus 1 and WRITE the same plus 2, so the two
        // codes differ only in the low byte.
        this.errorCode = (ErrorType.SPEEDDIAL.getErrorCode() << 8) | errorCode;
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
