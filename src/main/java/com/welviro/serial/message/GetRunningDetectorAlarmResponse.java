/*
 * Wraps the reply to the GET_RUNNING_DETECTOR test command; the command and the raw bytes go
 * straight to AbstractAlarmResponse, and this class adds no decoding of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

@DontAutoRegister
public class GetRunningDetectorAlarmResponse extends AbstractAlarmResponse {

    public GetRunningDetectorAlarmResponse(final byte[] data) {
        super(SerialTaskTestCommand.GET_RUNNING_DETECTOR, data);
    }
}
