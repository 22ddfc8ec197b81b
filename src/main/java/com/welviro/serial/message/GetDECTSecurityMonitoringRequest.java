package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Request DECT security monitoring status.
 */
public final class GetDECTSecurityMonitoringRequest extends AbstractRequestMessage {

    /**
     * Instantiates a new DECT security monitoring request.
     */
    public GetDECTSecurityMonitoringRequest() {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_DECT_SECURITY_MONITORING);
    }

}
