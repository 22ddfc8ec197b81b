/*
 * Unchecked exception with only the default constructor, so it carries no message or cause.
 */
package com.welviro.handsetmanagementtool.exception;

public class InvalidExtensionException extends RuntimeException {
	private static final long serialVersionUID = 7048504698809629054L;
}
