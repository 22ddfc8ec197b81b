/*
 * Lists the failures that can occur while restoring from a saved file, each with advice text and a
 * code. The code combines the restore category with a local number from 1 to 9. Several constants
 * share the same text, so callers tell them apart by the constant or by its code.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum RestoreError implements HandsetToolError
{
    /**
     * Local numbers 1 to 3 concern access to the restore location, the file and the archive, and
     * all share the permissions message.
     */
    RESTORE_DIRECTORY(           "Make sure that the tool have the proper system permissions. If in doubt, please contact your system administrator.", 1),
    FILE_READ(                   "Make sure that the tool have the proper system permissions. If in doubt, please contact your system administrator.", 2),
    ARCHIVE_OPEN(                "Make sure that the tool have the proper system permissions. If in doubt, please contact your system administrator.", 3),
    /**
     * Numbers 4 to 9 each name the file section that could not be read, one per feature area. They
     * share one message, so the code is the only way to tell which section failed.
     */
    FILE_READ_PHONEBOOK(         "File data may be corrupt. Verify that the correct file was chosen.", 4),
    FILE_READ_MESSAGE_TEMPLATES( "File data may be corrupt. Verify that the correct file was chosen.", 5),
    FILE_READ_SETTINGS(          "File data may be corrupt. Verify that the correct file was chosen.", 6),
    FILE_READ_LOGO(              "File data may be corrupt. Verify that the correct file was chosen.", 7),
    FILE_READ_STANDBYTEXT(       "File data may be corrupt. Verify that the correct file was chosen.", 8),
    FILE_READ_BROADCASTGROUPS(   "File data may be corrupt. Verify that the correct file was chosen.", 9);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.RESTORE;

    private RestoreError(String text, int errorCode)
    {
        this.text = text;
        // The restore category code moves above the low byte and the local number fills it.
        // FILE_READ_BROADCASTGROUPS, local 9, gives the category code times 256 plus 9.
        this.errorCode = (ErrorType.RESTORE.getErrorCode() << 8) | errorCode;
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
