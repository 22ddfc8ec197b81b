/*
 * Shows a file dialog for loading or saving and returns the chosen file in an Optional, which is
 * empty when the dialog is not approved. While the dialog is up, the status stream shows PICK_FILE
 * and is then set back to the value it held before. The dialog comes from a FileChooser, a Swing
 * one by default; the protected constructor accepts another.
 */
package com.welviro.handsetmanagementtool.gui;

import com.welviro.handsetmanagementtool.HandsetManagementTool;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.utils.FileUtils;

import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilePicker
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FilePicker.class);
	private final BehaviorSubject<StatusUpdate> statusSubject;
	private final FileChooser fileChooser;
	
	public FilePicker(BehaviorSubject<StatusUpdate> statusSubject) 
	{
		this(statusSubject, new SwingFileChooser());
	}
	
	protected FilePicker(BehaviorSubject<StatusUpdate> statusSubject, FileChooser fileChooser)
	{
		this.statusSubject = statusSubject;
		this.fileChooser = fileChooser;
	}
	
	public final Optional<File> save(String saveFileExtension, String startDirectory)
	{
		return save(saveFileExtension, startDirectory, HandsetManagementTool.mainPanel);
	}
	
	final Optional<File> save(String saveFileExtension, String startDirectory, JPanel parentPanel)
	{
		LOGGER.debug("startDirectory: {}", startDirectory);
		// The previous status is captured before the switch so it can be published again once the
		// modal dialog returns.
		StatusUpdate old = statusSubject.getValue();
		statusSubject.onNext(StatusUpdate.PICK_FILE);
		
		int returnVal = fileChooser
				.setCurrentDirectory(startDirectory)
				.setSaveFileFilter(saveFileExtension)
				.save(parentPanel);
		
		statusSubject.onNext(old);
		
		if (returnVal == fileChooser.approveOption()) {
			File selectedFile = fileChooser.getSelectedFile();
			String extension = FileUtils.getFileExtension(selectedFile);
			// When getFileExtension reports anything other than saveFileExtension, a dot and that
			// extension are appended to the absolute path. For example, with cfg wanted, a file
			// a.txt reported as txt becomes a.txt.cfg.
			if (!extension.equals(saveFileExtension)) {
				LOGGER.debug("Missing or bad extension {} - adding correct extension", extension);
				selectedFile = new File(selectedFile.getAbsolutePath() + "." + saveFileExtension);
			}
			return Optional.of(selectedFile);
		}
		return Optional.empty();
	}

	public final Optional<File> open(List<String> fileExtensions, String startDirectory)
	{
		return open(fileExtensions, startDirectory, HandsetManagementTool.mainPanel);
	}

	final Optional<File> open(List<String> fileExtensions, String startDirectory, JPanel parentPanel)
	{
		StatusUpdate old = statusSubject.getValue();
		statusSubject.onNext(StatusUpdate.PICK_FILE);

		int returnVal = fileChooser
				.setCurrentDirectory(startDirectory)
				.setOpenFileExtensionFilter(fileExtensions)
				.open(parentPanel);

		statusSubject.onNext(old);

		if (returnVal != fileChooser.approveOption()) {
			return Optional.empty();
		}
		return Optional.ofNullable(fileChooser.getSelectedFile());
	}

}
