/*
 * Turns a settings section's current values into the request messages that write them to the
 * handset.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.serial.message.AbstractRequestMessage;

import java.util.List;

public interface SettingSerializer
{
	List<AbstractRequestMessage> buildSetOptionMessage();
}
