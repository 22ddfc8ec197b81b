package com.welviro.handsetmanagementtool.model;

import com.welviro.handsetmanagementtool.utils.FileLoadResult;

import java.io.File;
import java.util.List;

/**
 * Contract shared by the tool's models. T is the unit a file loads as: Byte or String in the
 * abstract bases.
 */
public interface Model<T>
{
	/**
	 * Reads an Object from the handset
	 */
	public void readFromHandset();
	
	/**
	 * Writes an Object to the handset
	 */
	public void writeToHandset();
	
	/**
	 * Reads the given file into the model.
	 * @param file the file to read
	 * @return the result of loading the file
	 */
	public FileLoadResult<T> readFromFile(File file);

	/**
	 * Writes the content of the model to the given file.
	 * @param file the file to write
	 * @return true if the file was written
	 */
	public boolean writeToFile(File file);
	
	/**
	 * Handles a loaded file content.
	 * @param loadResult the result of loading a file
	 */
	public void handleReadFile(FileLoadResult<T> loadResult);
	
	/**
	 * The string base writes exactly this list in writeToFile.
	 */
	public List<T> getFileContent();

	/**
	 * AbstractStringModel.writeFile uses the first entry as the save filter, so the array must not
	 * be empty.
	 */
	public String[] getFileTypes();
	
	public String getLastSelectedDirectory();
	
	/**
	 * Opens a file select dialog to read a file into the model.
	 */
	public void selectFile();

	public boolean writeBackup();

	public boolean readBackup();
}
