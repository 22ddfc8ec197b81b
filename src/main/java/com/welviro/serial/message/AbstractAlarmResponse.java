/*
 * Decodes a serial-port alarm response from raw bytes into an alarm state, five flags and two
 * trigger times. The status byte at index 1 decides validity through the superclass, and only an
 * ACK makes the constructor read indices 2 to 9; otherwise every field takes a fixed fallback.
 * Subclasses supply only the command, and getContentToString renders the decoded fields.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.AlarmState;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.Task;

/**
 * Abstract representation of an alarm response which needs to be derived by every
 * class that should get an alarm response.
 * 
 *
 */
@DontAutoRegister
public abstract class AbstractAlarmResponse extends AbstractResponseMessage {

	private final AlarmState alarmState;
	private final boolean preAlarmActive;
	private final boolean loudspeakerActive;
	private final boolean alarmIndication;
	private final boolean preAlarmIndication;
	private final boolean preAlarm4x;
	private final int triggerTime;
	private final int preAlarmTriggerTime;

	public AbstractAlarmResponse(Command command, byte[] data) {
		// The response code comes from data[1] before any field is set, because isValid() below
		// depends on it; the array needs at least two bytes, and ten when the response is an ACK.
		super(Task.SERIAL_PORT, command, SerialResponse.get(data[1]));
		if (this.isValid()) {
			this.alarmState = AlarmState.get(data[2]);
			this.preAlarmActive = Convert.toBoolean(data[3]);
			this.loudspeakerActive = Convert.toBoolean(data[4]);
			this.alarmIndication = Convert.toBoolean(data[5]);
			this.preAlarmIndication = Convert.toBoolean(data[6]);
			this.preAlarm4x = Convert.toBoolean(data[7]);
			// Trigger times keep the signed byte value, so a received 0xC8 is stored as -56, not
			// 200.
			this.triggerTime = data[8];
			this.preAlarmTriggerTime = data[9];
		} else {
			// Fallbacks for any non-ACK response: UNKNOWN state, all flags false and both trigger
			// times -1.
			this.alarmState = AlarmState.UNKNOWN;
			this.preAlarmActive = false;
			this.loudspeakerActive = false;
			this.alarmIndication = false;
			this.preAlarmIndication = false;
			this.preAlarm4x = false;
			this.triggerTime = -1;
			this.preAlarmTriggerTime = -1;
		}
	}

	public AlarmState getAlarmState() {
		return this.alarmState;
	}

	public boolean isPreAlarmActive() {
		return this.preAlarmActive;
	}

	public boolean isLoudspeakerActive() {
		return this.loudspeakerActive;
	}

	public boolean isAlarmIndication() {
		return this.alarmIndication;
	}

	public boolean isPreAlarmIndication() {
		return this.preAlarmIndication;
	}

	public boolean isPreAlarm4x() {
		return this.preAlarm4x;
	}

	public int getTriggerTime() {
		return this.triggerTime;
	}

	public int getPreAlarmTriggerTime() {
		return this.preAlarmTriggerTime;
	}

	@Override
	public String getContentToString() {
		// preAlarm4x is decoded but not included in this string.
		return MoreObjects.toStringHelper("")
				.add("alarmState", this.getAlarmState())
				.add("preAlarmActive", this.isPreAlarmActive())
				.add("loudspeakerActive", this.isLoudspeakerActive())
				.add("alarmIcon", this.isAlarmIndication())
				.add("preAlarmIcon", this.isPreAlarmIndication())
				.add("activationTime", this.getTriggerTime())
				.add("preAlarmTime", this.getPreAlarmTriggerTime())
				.toString();
	}
}
