/*
 * Base for models whose file content is lines of text: it loads a file through handleReadFile,
 * saves getFileContent to a file, and opens pickers for both. It also builds a
 * HandsetCommunicationFactory that shares this model's busy handler, status model and popup
 * subject. As a result, serial errors and handset-locked warnings reach the same popup consumer as
 * the file messages.
 */
package com.welviro.handsetmanagementtool.model;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.gui.FilePicker;
import com.welviro.handsetmanagementtool.gui.PopupDialog;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.handsetmanagementtool.utils.FileUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractStringModel implements Model<String>
{
	protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractStringModel.class);
	
	/**
	 * Built once per model, with this model's own popup subject passed in.
	 */
	protected final HandsetCommunicationFactory factory;
	
	private final PublishSubject<PopupDialog> popupSubject = PublishSubject.create();
	private final BusyHandler busyHandler;
	private final StatusModel statusModel;
	/**
	 * The injected constructor replaces this with the working directory; the protected one keeps
	 * the empty string.
	 */
	private String lastSelectedDirectory = "";
	
	@Inject
	public AbstractStringModel(
			final BusyHandler busyHandler,
			final StatusModel statusModel)
	{

		this(busyHandler, statusModel, MessageDialog::showPopup);
		lastSelectedDirectory = System.getProperty("user.dir");
	}
	
	protected AbstractStringModel(
			final BusyHandler busyHandler,
			final StatusModel statusModel,
			final Consumer<PopupDialog> popupFunction)
	{
		this.busyHandler = busyHandler;
		this.statusModel = statusModel;
		this.factory = new HandsetCommunicationFactory(
				busyHandler,
				statusModel,
				this.popupSubject);
		
		// Subscribed last, after the factory holds the subject; popups published before this point
		// would be lost.
		this.popup().subscribe(popupFunction);
	}
	
	public FileLoadResult<String> readFromFile(File file)
	{
		// The directory is not updated here, so the picker keeps opening at the directory set at
		// construction.
		FileLoadResult<String> result = FileUtils.loadFileAsStrings(file);
		handleReadFile(result);
		return result;
	}

	public boolean writeToFile(File file)
	{
		// Whatever the subclass returns from getFileContent is written as-is; saveToFile's result
		// is passed back as the success flag.
		List<String> output = getFileContent();
		return FileUtils.saveToFile(file,output);
	}
	
	public String getLastSelectedDirectory() 
	{
		return this.lastSelectedDirectory;
	}
	
	public void selectFile()
	{
		new FilePicker(statusUpdate())
			.open(
				ImmutableList.copyOf(getFileTypes()),
				getLastSelectedDirectory())
			.ifPresent(this::readFromFile);
	}
	
	public void writeFile()
	{
		// Uses only the first file type as the save filter, so getFileTypes must return at least
		// one entry or this throws ArrayIndexOutOfBoundsException.
		new FilePicker(this.statusUpdate())
			.save(getFileTypes()[0], getLastSelectedDirectory())
			.ifPresent(this::writeToFile);
	}
	
	public BusyHandler getBusyHandler()
	{
		return this.busyHandler;
	}
	
	public PublishSubject<PopupDialog> popup()
	{
		return this.popupSubject;
	}

	public BehaviorSubject<StatusUpdate> statusUpdate() 
	{
		return this.statusModel.status;
	}
}
