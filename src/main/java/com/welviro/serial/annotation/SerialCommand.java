package com.welviro.serial.annotation;

import com.welviro.serial.message.enumeration.SerialTaskCommand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Can be applied to any {@link AbstractResponseMessage} to automatically register
 * a response message.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerialCommand {

	/**
	 * NONE is the default, so an annotated class with no explicit value carries no specific
	 * command.
	 */
	public SerialTaskCommand serialTaskCommand() default SerialTaskCommand.NONE;
}
