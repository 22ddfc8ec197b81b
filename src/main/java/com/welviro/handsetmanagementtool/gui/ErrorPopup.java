/*
 * Immutable error message for the popup stream, holding a numeric code, a message text and a
 * title. Its type flags are fixed, so it reports only as an error popup. Equality and hashing
 * cover all three fields plus the flags, so two popups built from the same inputs compare equal.
 */
package com.welviro.handsetmanagementtool.gui;

import com.google.common.base.MoreObjects;
import com.welviro.handsetmanagementtool.rewrite.errors.HandsetToolError;

import java.util.Objects;

public class ErrorPopup implements PopupDialog
{
	private final int errorCode;
	private final String message;
	private final String title;
	
	public ErrorPopup(int errorCode, String message, String title)
	{
		this.errorCode = errorCode;
		this.message = message;
		this.title = title;
	}
	@Override
	public boolean isInfoPopup()
	{
		return false;
	}
	
	@Override
	public boolean isWarningPopup()
	{
		return false;
	}

	@Override
	public boolean isErrorPopup()
	{
		return true;
	}

	@Override
	public String getMessage()
	{
		return message;
	}
	
	@Override
	public int getErrorCode() 
	{
		return errorCode;
	}
	
	public String getTitle() 
	{
		return title;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(isErrorPopup(), isInfoPopup(), isWarningPopup(), getMessage(), getErrorCode(), getTitle());
	}

	@Override
	public final String toString()
	{
		return MoreObjects.toStringHelper(this)
				.add("errorPopup", isErrorPopup())
				.add("infoPopup", isInfoPopup())
				.add("warningPopup", isWarningPopup())
				.add("message", getMessage())
				.add("errorCode", getErrorCode())
				.add("title", getTitle())
				.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The type check comes first, so null and other popup kinds with the same message are
		// unequal, while subclasses of ErrorPopup can pass it.
		if (!(obj instanceof ErrorPopup)) {
			return false;
		}
		
		if (this == obj) {
			return true;
		}
		
		ErrorPopup that = (ErrorPopup) obj;
		
		return Objects.equals(isErrorPopup(), that.isErrorPopup()) &&
			   Objects.equals(isInfoPopup(), that.isInfoPopup()) && 
			   Objects.equals(isWarningPopup(), that.isWarningPopup()) &&
			   Objects.equals(getMessage(), that.getMessage()) &&
			   Objects.equals(getErrorCode(), that.getErrorCode()) &&
			   Objects.equals(getTitle(), that.getTitle());
	}
	
	/**
	 * In the title-and-message form the code is set to -1 because none is given; the arguments
	 * come title first, the reverse of the constructor's message-then-title order.
	 */
	public static final ErrorPopup of(String title, String message) 
	{
		return new ErrorPopup(-1, message, title);
	}
	
	public static final ErrorPopup of(int errorCode, String message) 
	{
		return new ErrorPopup(errorCode, message, "");
	}
	
	/**
	 * Copies the error's code and text and leaves the title empty.
	 */
	public static final ErrorPopup of(HandsetToolError error) 
	{
		return new ErrorPopup(error.getCode(), error.getText(), "");
	}
}
