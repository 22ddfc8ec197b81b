package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get broadcast groups request.
 *
 *
 */
public final class GetBroadcastGroupsRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new get broadcast groups request.
     */
    public GetBroadcastGroupsRequest() {
        // No payload is sent; the command alone asks for all broadcast groups.
        super(Task.SERIAL_PORT, SerialTaskCommand.GROUPS_READ_ALL);
    }
}
