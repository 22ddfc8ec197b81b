package com.welviro.serial.message.enumeration;

import java.util.List;

/**
 * The DECT and TDECT RS232 protocol message headers. The message headers are the
 * first two bytes in the header of a message.
 *
 */
public enum MessageHeader {
    /**
     * Response to a request from the host.
     */
    RESPONSE(0xFF, 0xFE, "Response"),

    /**
     * Request from the host. This is used to get or set settings on the DECT or
     * TDECT.
     */
    REQUEST(0xFF, 0xFF, "Request"),

    /**
     * Shares its first byte 0x4D with REPEATER_RESPONSE, so only the second byte tells them apart.
     */
    EE(0x4D, 0x1, "EE response"),

    /**
     * Response from a repeater.
     */
    REPEATER_RESPONSE(0x4D, 0x2, "Repeater response"),

    /**
     * parse() returns this for any pair that matches none of the constants above. Its own 0x00
     * 0x00 bytes are never compared.
     */
    NOT_VALID(0, 0, "Not valid protocol message");

    private final byte firstHeaderByte;
    private final byte secondHeaderByte;
    private final String name;

    MessageHeader(int firstHeaderByte, int secondHeaderByte, final String name){
        this.firstHeaderByte = (byte) firstHeaderByte;
        this.secondHeaderByte = (byte) secondHeaderByte;
        this.name = name;
    }

    public final byte getFirstHeaderByte() {
        return firstHeaderByte;
    }

    public final byte getSecondHeaderByte() {
        return secondHeaderByte;
    }

    public final String getName() { return name; }

    /**
     * Reads only the first two elements. The list needs at least two non-null bytes, otherwise
     * get() or unboxing throws. Constants such as 0xFF were cast to the byte -1, so they match the
     * signed list bytes.
     */
    public static final MessageHeader parse(final List<Byte> bytes){
        final byte first = bytes.get(0);
        final byte second = bytes.get(1);

        if(first == RESPONSE.getFirstHeaderByte() && second == RESPONSE.getSecondHeaderByte()){
            return RESPONSE;
        }

        if(first == REQUEST.getFirstHeaderByte() && second == REQUEST.getSecondHeaderByte()){
            return REQUEST;
        }

        if(first == EE.getFirstHeaderByte() && second == EE.getSecondHeaderByte()){
            return EE;
        }

        if(first == REPEATER_RESPONSE.getFirstHeaderByte() && second == REPEATER_RESPONSE.getSecondHeaderByte()){
            return REPEATER_RESPONSE;
        }

        return NOT_VALID;
    }

    /**
     * Also true for EE and REPEATER_RESPONSE, not only for requests and responses.
     */
    public static final boolean isMessageHeader(final List<Byte> bytes){
        return parse(bytes) != NOT_VALID;
    }

    public static final boolean isRequestHeader(final List<Byte> bytes){
        return parse(bytes) == REQUEST;
    }

    public static final boolean isResponseHeader(final List<Byte> bytes){
        return parse(bytes) == RESPONSE;
    }
}
