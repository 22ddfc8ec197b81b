/*
 * Request with the GET_MISSED_CALLS_STATE serial command on the serial-port task; its reply is
 * decoded by GetMissedCallNotificationResponse.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Get missed call notification state
 */
public final class GetMissedCallNotificationRequest extends AbstractRequestMessage {

    public GetMissedCallNotificationRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MISSED_CALLS_STATE);
    }
}
