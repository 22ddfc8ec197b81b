/*
 * Names the EE response bytes and hands them out as the Response type. get looks a number up in
 * MAP and yields NONE when no constant matches; for example, 0x01 gives ACK.
 */
package com.welviro.serial.message.enumeration;

import java.util.Map;

public enum EEResponse implements Response {
    ACK(0x01, "Ack"),
    NONE(-1, "Unknown response");

    private final byte value;
    private final String name;
    private static final Map<Integer, EEResponse> MAP = EnumerationHelper.buildMapOfValues(EEResponse.class);

    private EEResponse(int value, String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    public static final Response get(int value) {
        // Declared to return Response, so callers that need EEResponse must cast.
        return MAP.getOrDefault(value, NONE);
    }

}
