/*
 * Represents the GET_SCREEN_LOCK_SETTINGS test command request, built through TestRequestMessage
 * with no fields of its own.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

public class GetScreenLockSettingsRequest extends TestRequestMessage {

    public GetScreenLockSettingsRequest() {
        super(SerialTaskTestCommand.GET_SCREEN_LOCK_SETTINGS);
    }
}
