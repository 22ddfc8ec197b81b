/*
 * Four ear gain labels from 0 to +6 dB in 2 dB steps, defaulting to "0 dB"; Gain pairs it with
 * microphone gain.
 */
package com.welviro.handsetmanagementtool.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class EarGain extends AbstractStringDropdownSetting {

    public EarGain() {
        super(SerialTaskCommand.GET_USER_EAR_MIC_OFFSET,
                ImmutableList.of("0 dB", "+2 dB", "+4 dB", "+6 dB"), 0);
    }
}
