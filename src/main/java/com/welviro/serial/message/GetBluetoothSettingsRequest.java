package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskTestCommand;

/**
 * The get bluetooth settings request.
 *
 *
 */
public class GetBluetoothSettingsRequest extends TestRequestMessage {

    /**
     * Instantiates a new get bluetooth settings request.
     */
    public GetBluetoothSettingsRequest() {
        // Sent as a test command, so its reply uses the shifted test layout.
        super(SerialTaskTestCommand.GET_BLUETOOTH_SETTINGS);
    }
}
