/*
 * FileChooser backed by one JFileChooser that is kept between calls, so its directory and filters
 * carry over from one dialog to the next.
 */
package com.welviro.handsetmanagementtool.gui;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SwingFileChooser implements FileChooser
{
	private final JFileChooser fileChooser = new JFileChooser();

	public SwingFileChooser()
	{
		// Turning off the accept-all filter leaves only the extension filters as choices.
		fileChooser.setAcceptAllFileFilterUsed(false);
	}

	public FileChooser setCurrentDirectory(String directory)
	{
		fileChooser.setCurrentDirectory(new File(directory));
		return this;
	}

	public FileChooser setSaveFileFilter(String extension)
	{
		fileChooser.setFileFilter(filter(extension));
		return this;
	}
	
	public FileChooser setOpenFileExtensionFilter(List<String> extensions)
	{
		// Filters are added, not replaced, so they build up across calls on the same instance.
		for (String extension : extensions)
		{
			fileChooser.addChoosableFileFilter(filter(extension));
		}
		return this;
	}
	
	public int open(JComponent parent)
	{
		return fileChooser.showOpenDialog(parent);
	}
	
	public int save(JComponent parent)
	{
		return fileChooser.showSaveDialog(parent);
	}
	
	public File getSelectedFile()
	{
		return fileChooser.getSelectedFile();
	}
	
	public int approveOption()
	{
		return JFileChooser.APPROVE_OPTION;
	}

	private static final FileNameExtensionFilter filter(String extension)
	{
		// Extension cfg yields a filter described as "cfg files" that matches names ending in
		// .cfg.
		return new FileNameExtensionFilter(extension + " files", extension);
	}
}
