/*
 * Builds the Swing buttons for handset and file actions. Each has left-aligned text and, when an
 * icon path is given, a classpath icon to the left of the text. Every public method passes through
 * getButton, which creates the button and hands it to addIcon.
 */
package com.welviro.handsetmanagementtool.gui;

import com.google.common.base.Strings;
import com.welviro.handsetmanagementtool.ResourceRoot;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public final class ButtonFactory
{
	private ButtonFactory()
	{
		
	}
	
	public static final JButton getHandsetReadButton()
	{
		return getButton("icons/handset_arrow_read.png", "Read from handset");
	}

	public static final JButton getHandsetWriteButton()
	{
		return getButton("icons/handset_arrow_write.png", "Write to handset");
	}

	public static final JButton getFileReadButton(String settingName)
	{
		return getButton("icons/file_read.png", String.format("Load %s from file", settingName));
	}

	public static final JButton getFileWriteButton(String settingName)
	{
		return getButton("icons/file_write.png", String.format("Save %s to file", settingName));
	}
	
	/**
	 * The path is a classpath resource name resolved through ResourceRoot; a null or empty path
	 * gives a text-only button.
	 */
	public static final JButton getCustomButton(String path, String buttonText)
	{
		return getButton(path, buttonText);
	}
	
	private static final JButton getButton(String path, String buttonText)
	{
		JButton button = new JButton(buttonText);
		button.setHorizontalAlignment(SwingConstants.LEFT);
		addIcon(button, path);
		return button;
	}
	
	private static final JButton addIcon(JButton button, String path) 
	{
		if (Strings.isNullOrEmpty(path)) {
			return button;
		}
		
		// A relative name such as icons/file_read.png is resolved by Class.getResource against the
		// package of ResourceRoot.
		ImageIcon imageIcon = new ImageIcon(ResourceRoot.class.getResource(path));
		button.setIcon(imageIcon);
		button.setHorizontalTextPosition(SwingConstants.RIGHT);
		button.setVerticalTextPosition(SwingConstants.CENTER);
		
		return button;
	}
}
