/*
 * Fluent file-dialog wrapper: setters return the chooser for chaining, and the open or save result
 * is compared with approveOption.
 */
package com.welviro.handsetmanagementtool.gui;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;

public interface FileChooser
{
	FileChooser setCurrentDirectory(String directory);
	FileChooser setSaveFileFilter(String extension);
	FileChooser setOpenFileExtensionFilter(List<String> extensions);
	int open(JComponent parent);
	int save(JComponent parent);
	File getSelectedFile();
	int approveOption();
}
