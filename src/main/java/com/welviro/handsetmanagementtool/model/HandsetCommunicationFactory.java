/*
 * Opens the selected serial port and joins it to one PublishSubject that carries both directions:
 * requests pushed into the subject are sent on the port, and responses parsed from the port are
 * emitted into it. Busy state and status are published when a session starts, fails or completes.
 * Failures raise popups, and a response reporting a locked handset ends the session.
 * writeSerialThrows drives a list of requests through such a subject, spacing them in time, and
 * completes it once a response has arrived for every request.
 */
package com.welviro.handsetmanagementtool.model;

import com.google.common.io.BaseEncoding;
import com.welviro.handsetmanagementtool.ComSettings;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.gui.ErrorPopup;
import com.welviro.handsetmanagementtool.gui.PopupDialog;
import com.welviro.handsetmanagementtool.gui.SerialPortExceptionHelper;
import com.welviro.handsetmanagementtool.rewrite.errors.ComportError;
import com.welviro.handsetmanagementtool.utils.Functions;
import com.welviro.serial.ByteCommunication;
import com.welviro.serial.SerialCommunication;
import com.welviro.serial.exception.SerialIOException;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.parser.MessageObservable;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandsetCommunicationFactory
{				
	protected static final Logger LOGGER = LoggerFactory.getLogger(HandsetCommunicationFactory.class);
	
	private final BusyHandler busyHandler;
	private final StatusModel statusModel;
	private final PublishSubject<PopupDialog> popup;
	/**
	 * Shows port-opening failures through the same popup subject as the other errors.
	 */
	private final SerialPortExceptionHelper serialPortExceptionHelper;
	
	@Inject
	public HandsetCommunicationFactory(
			final BusyHandler busyHandler,
			final StatusModel statusModel,
			final PublishSubject<PopupDialog> popup)
	{

		this.busyHandler = busyHandler;
		this.statusModel = statusModel;
		this.popup = popup;
		this.serialPortExceptionHelper = new SerialPortExceptionHelper(this.popup);
	}
	
	public void writeSerialThrows(
			List<AbstractRequestMessage> requests, 
			Consumer<AbstractMessage> onNext, 
			Consumer<Throwable> onError)
	{
		// Without a completion callback, a no-op action is passed.
		writeSerialThrows(requests, onNext, onError, Functions.EMPTY_ACTION);
	}
	
	public void writeSerialThrows(
			List<AbstractRequestMessage> requests, 
			Consumer<AbstractMessage> onNext, 
			Consumer<Throwable> onError,
			Action onComplete)
	{
		// If the port cannot be opened, this subject has already failed, and the subscriptions
		// below receive that error at once.
		PublishSubject<AbstractMessage> subject = create(onError);
		AtomicInteger counter = new AtomicInteger();
		// Completes the subject once a response has arrived for every request
		subject
			.filter(next -> next instanceof AbstractResponseMessage)
			.cast(AbstractResponseMessage.class)
			.subscribe(next -> {
				counter.incrementAndGet();
				// Counts responses, not pairs: with three requests, the third response of any kind
				// completes the subject. With an empty list the count never matches, so this path
				// does not complete it.
				if(counter.get() == requests.size())
				{
					subject.onComplete();
				}
			});

		subject.subscribe(
			onNext, 
			onError, 
			onComplete);

		// Zipping with a 100 ms interval releases one request per tick, e.g. at 100, 200 and 300
		// ms; the sends run on the interval's scheduler after this method has returned.
		Observable
			.fromIterable(requests)
			.zipWith(
				Observable.interval(100, TimeUnit.MILLISECONDS),
				(message, timer) -> message)
			.subscribe(subject::onNext);
	}
	
	/**
	 * Creates communication subject for sending/receiving messages on the serial port
	 * 
	 * @return the communication subject
	 */
	public final PublishSubject<AbstractMessage> create()
	{
		return this.create(Functions.emptyConsumer());
	}
	
	/**
	 * Creates communication subject for sending/receiving messages on the serial port
	 * 
	 * @param errorFunction called when the communication fails
	 * @return the communication subject
	 */
	public final PublishSubject<AbstractMessage> create(Consumer<Throwable> errorFunction)
	{
		ByteCommunication port;
		// Holds the failure outside the catch so it can be put on a fresh subject below.
		Optional<SerialIOException> serialException = Optional.empty();
		try
		{
			port = new SerialCommunication(ComSettings.getComSelected());
			return create(errorFunction, port);
		}
		catch (SerialIOException exception)
		{
			// Marks the session as failed and shows the port error before returning.
			busyHandler.publisher.onNext(Busy.ERROR);
			this.serialPortExceptionHelper.showExceptionErrorMessage(exception);
			serialException = Optional.of(exception);
		}
		
		PublishSubject<AbstractMessage> errorSubject = PublishSubject.create();
		// The error is put on the returned subject here; errorFunction is not called on this path.
		serialException.ifPresent(errorSubject::onError);
		return errorSubject;
	}
	
	/**
	 * Creates communication subject for sending/receiving messages on the serial port.
	 * 
	 * @param errorFunction called when the communication fails
	 * @param port the port to communicate on
	 * @return the communication subject
	 */
	public final PublishSubject<AbstractMessage> create(
			Consumer<Throwable> errorFunction, 
			ByteCommunication port)
	{
		// START is published before the receiver is wired, so the busy state is set before any
		// traffic.
		busyHandler.publisher.onNext(Busy.START);
		
		PublishSubject<AbstractMessage> subject = 
			PublishSubject.create();
		
		// Parsed messages from the port are pushed into the same subject that callers use for
		// requests; if the receiver terminates, the subject terminates too.
		MessageObservable.receiver(port).subscribe(subject);

		subject
			.timeout(1000, TimeUnit.MILLISECONDS)
			.doOnError(error -> port.close())
			.filter(message -> message instanceof AbstractRequestMessage)
			.cast(AbstractRequestMessage.class)
			.doOnComplete(port::close)
			.subscribe(
				message -> this.sendMessage(port, message),
				error -> handleError(error, errorFunction),
				this::onComplete);

		subject
			.filter(message -> message instanceof AbstractResponseMessage)
			.cast(AbstractResponseMessage.class)
			.any(AbstractResponseMessage::isLocked)
			.subscribe(
				handsetLocked -> {
					if(handsetLocked)
					{
						// Completing first closes the port and ends the session before the warning
						// is shown.
						subject.onComplete();
						popup.onNext(
								ErrorPopup.of(
										"Handset Locked", 
										"Please unlock the handset to use the Handset and Repeater Management Tool"));
					}
				}, 
				error -> Functions.emptyConsumer());
		
		return subject;
	}
	
	private final void sendMessage(
			ByteCommunication port, 
			AbstractRequestMessage message) 
					throws IOException
	{
		if(LOGGER.isDebugEnabled())
		{
			// Guarded so the hex encoding of the message bytes is done only when debug logging is
			// on.
			LOGGER.debug("Sending {}, {}", message, BaseEncoding.base16().encode(message.getMessageBytes()));
		}
		
		port.send(message);
	}
	
	private final void handleError(
			Throwable error, 
			Consumer<Throwable> errorFunction)
				throws Exception
	{
		// Every failure sets the busy state to ERROR and returns the status to IDLE before it is
		// reported.
		this.busyHandler.publisher.onNext(Busy.ERROR);
		this.statusModel.status.onNext(StatusUpdate.IDLE);
		
		// Only a timeout gets the no-response popup; other errors are logged and passed to
		// errorFunction without a popup here.
		if(error instanceof TimeoutException)
		{
			this.popup.onNext(ErrorPopup.of(ComportError.HANDSET_NO_RESPONSE));
		}
		
		LOGGER.error("Exception thrown", error);
		
		errorFunction.accept(error);
	}
	
	private final void onComplete()
	{
		// Normal end of a session: busy state END and status back to IDLE.
		this.busyHandler.publisher.onNext(Busy.END);
		this.statusModel.status.onNext(StatusUpdate.IDLE);
	}
}
