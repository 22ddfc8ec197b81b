/*
 * Immutable holder of an icon path; a null path is rejected with NullPointerException, whether it
 * is built through the constructor or through of.
 */
package com.welviro.handsetmanagementtool.model;

import com.google.common.base.Preconditions;

public final class IconPath 
{
	private final String path;
	
	public IconPath(String path)
	{
		Preconditions.checkNotNull(path);
		this.path = path;
	}
	
	public final String getPath()
	{
		return this.path;
	}

	public static final IconPath of(String path)
	{
		return new IconPath(path);
	}
}
