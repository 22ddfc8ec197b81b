/*
 * Holds the names of the custom manifest main attributes that ManifestStore looks up by string;
 * the private constructor keeps the class from being instantiated.
 */
package com.welviro.handsetmanagementtool.manifest;

public final class WelviroAttributes 
{
	private WelviroAttributes()
	{
		// Prevent instantiation
	}
	
	public static final String LOGO = "Welviro-Logo-File";
	public static final String ABOUT_LINK = "Welviro-About-Link";
	public static final String SUPPORTED_HANDSETS = "Welviro-Supported-Handsets";
	public static final String TITLE = "Welviro-Program-Title";
	public static final String TITLE_LOGO = "Welviro-Title-Logo";
	public static final String USB_DRIVER_GUIDE = "Welviro-USB-Driver-Guide";
	public static final String COMMON_VERSION = "Welviro-Common-Version";
	public static final String SERIAL_VERSION = "Welviro-Serial-Version";
}
