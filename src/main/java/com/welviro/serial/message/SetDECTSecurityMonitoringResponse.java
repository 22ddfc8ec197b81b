package com.welviro.serial.message;

import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Response to set DECT security monitoring request
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.SET_DECT_SECURITY_MONITORING)
public final class SetDECTSecurityMonitoringResponse extends AbstractResponseMessage {

    /**
     * Constructor
     *
     * @param data Data received from the phone
     */
    public SetDECTSecurityMonitoringResponse(byte[] data) {
        // Only the first byte is read, as the status. An empty array throws
        // ArrayIndexOutOfBoundsException before the superclass constructor runs.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_DECT_SECURITY_MONITORING, SerialResponse.get(data[0]));
    }
}
