/*
 * Common contract so each category enum can be reported the same way: help text, packed code and
 * category.
 */
package com.welviro.handsetmanagementtool.rewrite.errors;

public interface HandsetToolError {
	public String getText();
	public int getCode();
	public ErrorType getType();
}
