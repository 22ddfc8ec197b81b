/*
 * Common view of popup messages: text, kind flags, error code.
 */
package com.welviro.handsetmanagementtool.gui;

public interface PopupDialog
{
	String getMessage();
	boolean isInfoPopup();
	boolean isWarningPopup();
	boolean isErrorPopup();
	int getErrorCode();
}
