/*
 * Represents the GET_RUNNING_DETECTOR test command request, built through TestRequestMessage with
 * no fields of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

public class GetRunningDetectorAlarmRequest extends TestRequestMessage {

    public GetRunningDetectorAlarmRequest() {
        super(SerialTaskTestCommand.GET_RUNNING_DETECTOR);
    }
}
