/*
 * Holds the single packet-level failure, a command the handset did not recognise. It carries user
 * text and a code built from the packet category and local number 1.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public enum PacketError implements HandsetToolError
{
    NAK_UNKNOWN_COMMAND("Command was not recognized by handset.\n" +
            "\n" +
            "If this error keeps occuring please update the handset software to the latest version, which can be downloaded from support.vendor.example.", 1);

    private final String text;
    private final int errorCode;
    private final ErrorType errorType = ErrorType.PACKET;

    private PacketError(String text, int errorCode)
    {
        this.text = text;
        // With local number 1, the code is the packet category code times 256 plus 1, because the
        // OR fills only the empty low byte.
        this.errorCode = (ErrorType.PACKET.getErrorCode() << 8) | errorCode;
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
