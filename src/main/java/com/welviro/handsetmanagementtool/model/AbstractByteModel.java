/*
 * Base for models whose file content is bytes: it loads a chosen file, passes the result to the
 * subclass through handleReadFile, and remembers that file's folder as the next starting directory
 * for the picker. Popups raised on its subject go to one consumer fixed at construction, and
 * status updates are read from the shared StatusModel.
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

import javax.inject.Inject;

public abstract class AbstractByteModel implements Model<Byte> 
{
	private final PublishSubject<PopupDialog> popupSubject = PublishSubject.create();
	private final BusyHandler busyHandler;
	private final StatusModel statusModel;
	private String lastSelectedDirectory;
	
	@Inject
	public AbstractByteModel(final BusyHandler busyHandler, StatusModel statusModel)
	{
		// Delegates first, then sets the start directory to the working directory; the
		// three-argument constructor alone leaves it null.
		this(busyHandler, statusModel, MessageDialog::showPopup);
		lastSelectedDirectory = System.getProperty("user.dir");
	}
	
	public AbstractByteModel(final BusyHandler busyHandler, StatusModel statusModel, Consumer<PopupDialog> popupFunction)
	{
		this.busyHandler = busyHandler;
		this.statusModel = statusModel;
		// Subscribes the popup consumer before anything can publish, because a PublishSubject does
		// not replay earlier popups.
		this.popup().subscribe(popupFunction);
	}
	
	@Override
	public FileLoadResult<Byte> readFromFile(File file)
	{
		// Records the parent folder before loading, so the next picker opens there even if loading
		// fails.
		this.lastSelectedDirectory = file.getParent();
		
		FileLoadResult<Byte> result = FileUtils.loadFileAsBytes(file);
		handleReadFile(result);
		return result;
	}

	@Override
	public boolean writeToFile(File file)
	{
		return false;
	}
	
	@Override
	public String getLastSelectedDirectory()
	{
		return lastSelectedDirectory;
	}
	
	@Override
	public void selectFile()
	{	
		// The picker gets a copy of the subclass's file types and the last directory; only when
		// the user chooses a file is it read into the model.
		new FilePicker(this.statusUpdate())
			.open(
					ImmutableList.copyOf(getFileTypes()),
					getLastSelectedDirectory())
				.ifPresent(this::readFromFile);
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
