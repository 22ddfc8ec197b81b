package com.welviro.serial.message;

import com.welviro.common.Convert;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.HeadsetVolume;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * The get bluetooth settings response.
 *
 *
 */
@DontAutoRegister
public class GetBluetoothSettingsResponse extends AbstractResponseMessage {

    private final boolean active;
    private final boolean autoConnectActive;
    private final HeadsetVolume headsetVolume;

    /**
     * Instantiates a new get bluetooth settings response.
     *
     * @param data the data
     */
    public GetBluetoothSettingsResponse(byte[] data) {
        // Test-command layout: the status is at data[1] and the fields are in data[2] to data[4],
        // so a valid reply needs five bytes. data[0] is not read.
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_BLUETOOTH_SETTINGS, SerialResponse.get(data[1]));

        if (isValid()) {
            active = Convert.toBoolean(data[2]);
            autoConnectActive = Convert.toBoolean(data[3]);
            headsetVolume = HeadsetVolume.get(data[4]);
        } else {
            // On a non-valid status both flags read false and the volume is NONE.
            active = false;
            autoConnectActive = false;
            headsetVolume = HeadsetVolume.NONE;
        }
    }

    /**
     * Is active.
     *
     * @return True if active, otherwise False
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Is auto connect active.
     *
     * @return True if active, otherwise False
     */
    public boolean isAutoConnectActive() {
        return autoConnectActive;
    }

    /**
     * Get the headset volume.
     *
     * @return the headset volume
     */
    public HeadsetVolume getHeadsetVolume() {
        return headsetVolume;
    }
}
