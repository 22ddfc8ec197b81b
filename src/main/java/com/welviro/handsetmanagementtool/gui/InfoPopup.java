/*
 * Informational popup that holds only text; it reports itself as an info popup and always gives
 * error code 0. Equality and hashing compare the type flags, the message and the code, so only the
 * message can make two instances differ.
 */
package com.welviro.handsetmanagementtool.gui;

import com.google.common.base.MoreObjects;

import java.util.Objects;

public class InfoPopup implements PopupDialog
{
	private final String message;

	public InfoPopup(String message) 
	{
		this.message = message;
	}
	
	@Override
	public boolean isInfoPopup()
	{
		return true;
	}

	@Override
	public boolean isWarningPopup()
	{
		return false;
	}

	@Override
	public boolean isErrorPopup()
	{
		return false;
	}

	@Override
	public String getMessage()
	{
		return message;
	}

	@Override
	public int getErrorCode() 
	{
		return 0;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(isErrorPopup(), isInfoPopup(), isWarningPopup(), getMessage(), getErrorCode());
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
				.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null and other popup kinds fail this check, so an InfoPopup never equals a warning or
		// error popup with the same text.
		if (!(obj instanceof InfoPopup)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		InfoPopup that = (InfoPopup) obj;

		return Objects.equals(isErrorPopup(), that.isErrorPopup()) &&
			   Objects.equals(isInfoPopup(), that.isInfoPopup()) &&
			   Objects.equals(isWarningPopup(), that.isWarningPopup()) &&
			   Objects.equals(getMessage(), that.getMessage()) &&
			   Objects.equals(getErrorCode(), that.getErrorCode());
	}

	/**
	 * Static factory equivalent to the constructor.
	 */
	public static final InfoPopup of(String message)
	{
		return new InfoPopup(message);
	}
}
