/*
 * Decides whether a serial-task command can be sent to a device running a given firmware version.
 * A command listed in the table needs at least the version named for it, and any other command is
 * always allowed.
 */
package com.welviro.serial.parser;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welviro.serial.message.enumeration.SerialTaskCommand;

public final class Messages {

    private Messages() {
    }

    private final static String FW_15MS = "15MS";
    private final static String FW_15QZ = "15QZ";
    private final static String FW_18CA = "18CA";

    /**
     * Minimum firmware version per command. Commands not listed here have no minimum.
     */
    private final static ImmutableMap<SerialTaskCommand, String> supportedVersion = new ImmutableMap.Builder<SerialTaskCommand, String>()
            .put(SerialTaskCommand.CUSTOM_LOGO_GET, FW_15QZ)
            .put(SerialTaskCommand.GET_USER_EAR_MIC_OFFSET, FW_15QZ)
            .put(SerialTaskCommand.SET_USER_EAR_MIC_OFFSET, FW_15QZ)
            .put(SerialTaskCommand.GET_ROLLING_TASK, FW_18CA)
            .put(SerialTaskCommand.SET_ROLLING_TASK, FW_18CA)
            .put(SerialTaskCommand.GET_MIN_RING_TIME, FW_18CA)
            .put(SerialTaskCommand.SET_MIN_RING_TIME, FW_18CA)
            .put(SerialTaskCommand.GET_OLD_DECT_SERVER, FW_18CA)
            .put(SerialTaskCommand.SET_OLD_DECT_SERVER, FW_18CA)
            .put(SerialTaskCommand.GET_DEPLOYMENT_LEVEL, FW_18CA)
            .put(SerialTaskCommand.SET_DEPLOYMENT_LEVEL, FW_18CA)
            .put(SerialTaskCommand.GET_MESSAGE_LIST_CONTENT, FW_18CA)
            .put(SerialTaskCommand.SET_MESSAGE_LIST_CONTENT, FW_18CA)
            .put(SerialTaskCommand.GET_NOISY_ENVIRONMENT, FW_18CA)
            .put(SerialTaskCommand.SET_NOISY_ENVIRONMENT, FW_18CA)
            .put(SerialTaskCommand.GET_FLASH_LED_ON_CALL, FW_18CA)
            .put(SerialTaskCommand.SET_FLASH_LED_ON_CALL, FW_18CA)
            .put(SerialTaskCommand.GET_MSF_TONES_IN_A_CALL, FW_18CA)
            .put(SerialTaskCommand.SET_MSF_TONES_IN_A_CALL, FW_18CA)
            .put(SerialTaskCommand.KEY_STREAM, FW_15MS)
            .build();


    public static final boolean isSupported(SerialTaskCommand command, String firmwareVersion) {
        Preconditions.checkNotNull(firmwareVersion);
        if (supportedVersion.containsKey(command)) {
            // A null version has already thrown above. An empty version counts as unsupported for
            // any listed command.
            if (Strings.isNullOrEmpty(firmwareVersion)) {
                return false;
            }
            // Plain string comparison, so versions are ordered character by character. Against
            // FW_18CA, "18CB" passes while "15QZ" fails, because '5' sorts before '8'.
            return firmwareVersion.compareTo(supportedVersion.get(command)) >= 0;
        } else {
            return true;
        }
    }
}
