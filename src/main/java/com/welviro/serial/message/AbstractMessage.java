package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * Abstract representing of a serial message containing the command and task.
 * 
 *
 */
public abstract class AbstractMessage {

	protected final Task task;
	/**
	 * Both fields are final and never null. Subclasses read them directly, and getters expose
	 * them.
	 */
	protected final Command command;

	/**
	 * Abstract representation for request and response messages.
	 * 
	 * @param task
	 *            the associated task of the message
	 * @param command
	 *            the associated command of the message
	 */
	public AbstractMessage(Task task, Command command) {
		// Both values are required. Only the no-argument constructor yields the NONE task and
		// command.
		Preconditions.checkNotNull(task, "task");
		Preconditions.checkNotNull(command, "command");
		this.task = task;
		this.command = command;
	}

	/**
	 * Abstract representation for request and response messages.
	 */
	public AbstractMessage() {
		this.task = Task.NONE;
		this.command = SerialTaskCommand.NONE;
	}

	/**
	 * Returns the associated {@link Task}.
	 * 
	 * @return the associated {@link Task}
	 */
	public final Task getTask() {
		return this.task;
	}

	/**
	 * Returns the associated {@link Command}.
	 * 
	 * @return the associated {@link Command}
	 */
	public final Command getCommand() {
		return this.command;
	}

	/**
	 * The {@link String} representation of the content of the message. This is used
	 * when the message is converted to a string with the
	 * {@link AbstractMessage#toString()} method.
	 * 
	 * @return {@link String} representation of the content
	 */
	public abstract String getContentToString();

	@Override
	public String toString() {
		// toString calls getContentToString. Overrides of that method must not call toString, or
		// the two recurse without end.
		return MoreObjects.toStringHelper(this)
				.add("task", this.task.getName())
				.add("command", this.command.getName())
				.add("content", this.getContentToString()).toString();
	}
}
