package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.RepeaterCheckCommand;
import com.welviro.serial.message.enumeration.RepeaterEepromCommand;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;
import com.welviro.serial.message.enumeration.RepeaterTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Class representing request to the Repeater/EEPROM to execute a command
 *
 */
public abstract class RepeaterRequest extends AbstractRequestMessage {

	/**
	 * The field is typed as Command so that it can hold an EEPROM, setting or check command alike.
	 */
	private final Command repeaterCommand;

	/**
	 * Class constructor
	 * @param repeaterEepromCommand command to be send to the Repeater
	 */
	public RepeaterRequest(final RepeaterEepromCommand repeaterEepromCommand) {
		// An EEPROM command is passed to the superclass directly as the task command under
		// Task.EEPROM.
		super(Task.EEPROM, repeaterEepromCommand);
		this.repeaterCommand = repeaterEepromCommand;
	}

	/**
	 * Class constructor
	 * @param repeaterSettingCommand command to be send to the Repeater
	 */
	public RepeaterRequest(final RepeaterSettingCommand repeaterSettingCommand) {
		// Setting commands go under Task.REPEATER with SETTING as the task command. The specific
		// setting then travels as the first payload byte.
		super(Task.REPEATER, RepeaterTaskCommand.SETTING);
		this.repeaterCommand = repeaterSettingCommand;
	}

	/**
	 * Class constructor
	 * @param repeaterCheckCommand command to be send to the Repeater
	 */
	public RepeaterRequest(final RepeaterCheckCommand repeaterCheckCommand) {
		// Check commands follow the same pattern as settings, but under CHECK.
		super(Task.REPEATER, RepeaterTaskCommand.CHECK);
		this.repeaterCommand = repeaterCheckCommand;
	}

	/**
	 * @return the repeaterCommand
	 */
	public final Command getRepeaterCommand() {
		return repeaterCommand;
	}

	/**
	 * @return list builder of repeater data
	 */
	protected final ImmutableList.Builder<Byte> getRepeaterDataArrayBuilder() {
		// The command value is appended after whatever getDataArrayBuilder supplies. Subclasses
		// append their arguments after it.
		return getDataArrayBuilder().add(getRepeaterCommand().getValue());
	}

	@Override
	public List<Byte> getDataArray() {
		return getRepeaterDataArrayBuilder().build();
	}

	@Override
	public String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("command", getRepeaterCommand())
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RepeaterRequest)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final RepeaterRequest that = (RepeaterRequest) obj;

		// Only the command is compared, so subclasses carrying extra fields must override equals
		// and hashCode.
		return Objects.equals(this.getRepeaterCommand(), that.getRepeaterCommand());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getRepeaterCommand());
	}
}
