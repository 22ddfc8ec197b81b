/*
 * Turns a serial I/O failure into an error popup on the shared popup stream, chosen by the jssc
 * exception type text, and logs the cause. The wrapper's cause decides the path: anything other
 * than a SerialPortException gets a generic restart message at once.
 */
package com.welviro.handsetmanagementtool.gui;

import com.welviro.serial.exception.SerialIOException;

import io.reactivex.subjects.PublishSubject;

import jssc.SerialPortException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SerialPortExceptionHelper
{
	private static final Logger LOGGER = LoggerFactory.getLogger(SerialPortExceptionHelper.class);
	
	private final PublishSubject<PopupDialog> popup;
	
	public SerialPortExceptionHelper(PublishSubject<PopupDialog> popup)
	{
		this.popup = popup;
	}
	
	public void showExceptionErrorMessage(SerialIOException wrapper) 
	{
		// This early return skips the Serial Exception log line at the end, so this branch logs
		// its own message.
		if (!(wrapper.getCause() instanceof SerialPortException)) {
			popup.onNext(ErrorPopup.of("Error", "An unknown error happened.\nPlease restart the program."));
			LOGGER.error("An exception which is not SerialPortException was handed to the handler - it is {}", wrapper.getCause());
			return;
		}
		
		SerialPortException exception = (SerialPortException) wrapper.getCause();
		
		// Type strings are compared ignoring case. Each group maps several jssc types to one
		// message, and any type not listed falls through to the generic restart message.
		if ("Incorrect serial port".equalsIgnoreCase(exception.getExceptionType()) ||
			"Port not found".equalsIgnoreCase(exception.getExceptionType()))
		{
			popup.onNext(ErrorPopup.of("Error", "The serial port is not found.\nPlease click refresh and try again."));
		} else if ("Permission denied".equalsIgnoreCase(exception.getExceptionType()))
		{
			popup.onNext(ErrorPopup.of("Error", "The current user does not have permission to open a serial port.\nPlease contact your administrator to gain this right."));
		} else if ("Port already opened".equalsIgnoreCase(exception.getExceptionType()) ||
				"Port busy".equalsIgnoreCase(exception.getExceptionType()) ||
				"Port not opened".equalsIgnoreCase(exception.getExceptionType()))
		{
			// The port name from the exception is inserted into the text so the user can see which
			// port is busy.
			popup.onNext(ErrorPopup.of("Error", "The serial port is already open.\nPlease verify that no other programs which uses the serial port " + exception.getPortName() + " is running"));
		} else if ("Null not permitted".equalsIgnoreCase(exception.getExceptionType()) ||
				"Parameter is not correct".equalsIgnoreCase(exception.getExceptionType()) ||
				"Can't remove event listener, because listener not added".equalsIgnoreCase(exception.getExceptionType()) ||
				"Event listener already added".equalsIgnoreCase(exception.getExceptionType()) ||
				"Event listener thread interrupted".equalsIgnoreCase(exception.getExceptionType()) ||
				"Can't set mask".equalsIgnoreCase(exception.getExceptionType()))
		{
			popup.onNext(ErrorPopup.of("Error", "An internal error happened.\nPlease restart the program."));
		} else {
			popup.onNext(ErrorPopup.of("Error", "An unknown error happened.\nPlease restart the program."));
		}
		
		LOGGER.error("Serial Exception: {}", exception);
	}
}
