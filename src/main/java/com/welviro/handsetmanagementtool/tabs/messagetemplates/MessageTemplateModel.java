/*
 * Reads and writes the message templates held in the view model, both to and from a handset and
 * for backups. Each transfer runs on one PublishSubject that carries both the outgoing requests
 * and the replies coming back. A GetLanguageRequest starts it, and each reply step sends the next
 * request; chained flatMaps that return the same subject let the next filter see later replies.
 * Read results are appended to the view model, and a write checks handset capacity and template
 * lengths before any template is sent. Progress goes out as status updates, and the subject is
 * completed once the expected number of replies has arrived.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.Handsets;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.exception.ValidationError;
import com.welviro.handsetmanagementtool.exception.ValidationException;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.handsetmanagementtool.utils.Functions;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.AddTemplateMessageRequest;
import com.welviro.serial.message.DeleteAllTemplateMessagesRequest;
import com.welviro.serial.message.GetLanguageRequest;
import com.welviro.serial.message.GetLanguageResponse;
import com.welviro.serial.message.GetMessageTemplateRequest;
import com.welviro.serial.message.GetModelNumberRequest;
import com.welviro.serial.message.GetModelNumberResponse;
import com.welviro.serial.message.GetNumberOfMessagesRequest;
import com.welviro.serial.message.GetNumberOfMessagesResponse;
import com.welviro.serial.message.ReadMessageResponse;
import com.welviro.serial.message.enumeration.MessageBox;
import com.welviro.serial.parser.ParsingSettings;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageTemplateModel extends AbstractStringModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(MessageTemplateModel.class);

	public static final int NOF_TABLE_COLUMNS = 2;
	public static final int MAX_MSG_LENGTH = 181;
	public static final int MAX_MSG_LENGTH_BUTTERFLY = 73;
	public static final int MAX_BUTTERFLY_MSG_TEMPLATES = 8;

	private static final String[] messageTemplatesFileExtension = new String[] { "tpl" };

	private final MessageTemplateViewModel viewModel;

	@Inject
	public MessageTemplateModel(BusyHandler busyHandler, StatusModel statusModel, MessageTemplateViewModel viewModel) {
		super(busyHandler, statusModel);
		this.viewModel = viewModel;
	}

	@Override
	public void readFromHandset() {
		read();
	}

	/**
	 * Shows a dialog with the error code and text only for a ValidationException, which the write
	 * checks raise; any other error gets no dialog here.
	 */
	private void onError(final Throwable t) {
		if (t instanceof ValidationException) {
			final ValidationException e = (ValidationException) t;
			MessageDialog.error(e.getValidationError().getErrorCode(), e.getValidationError().getErrorString());
		}
	}

	@Override
	public void writeToHandset() {
		int messageTemplatesWriteChoice = -1;
		// The dialog's options map by position: 0 adds to the templates already on the handset and
		// 1 replaces them, while -1 counts as no choice and ends here.
		messageTemplatesWriteChoice = MessageDialog.choiceOkCancelRadioButtonList("",
			"Message Templates write option",
			new String[] {
				"Add message templates to handset.",
				"Overwrite handset message templates." });
		if (messageTemplatesWriteChoice == -1) {
			return;
		} else if (messageTemplatesWriteChoice == 0) {
			// Adding nothing is refused, but overwrite goes ahead with an empty list and still
			// sends the delete-all request.
			if (viewModel.entries.getValue().isEmpty()) {
				MessageDialog.info("No message templates to add.");
				return;
			}
		}
		write(messageTemplatesWriteChoice);
	}

	@Override
	public void handleReadFile(final FileLoadResult<String> result) {
		// An invalid load leaves the current list untouched; a valid one replaces it, which
		// redraws the table through the view model.
		if (!result.isValid()) {
			return;
		}

		viewModel.entries.onNext(result.getContent());
	}

	@Override
	public String[] getFileTypes() {
		return getMessagetemplatesfileextension();
	}

	@Override
	public List<String> getFileContent() {
		// Returns the list the BehaviorSubject currently holds, so later edits change the same
		// object.
		return viewModel.entries.getValue();
	}

	public static String[] getMessagetemplatesfileextension() {
		return messageTemplatesFileExtension;
	}

	@Override
	public boolean writeBackup() {
		// Backups always overwrite (choice 1) and skip the dialogs in writeToHandset. The call
		// then blocks until the busy handler publishes a finished state, and it reports success
		// only for END.
		write(1);
		final Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
		return result == Busy.END;
	}

	@Override
	public boolean readBackup() {
		read();
		final Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
		return result == Busy.END;
	}

	private final void read() {
		read(factory.create());
	}

	private final void read(final PublishSubject<AbstractMessage> subject) {
		// Emptied first, so the templates read below are not appended to the old list.
		viewModel.clearTemplates();

		subject
            .filter(message -> message instanceof GetLanguageResponse)
            .cast(GetLanguageResponse.class)
            .flatMap(message -> {
                // Later replies are parsed with the charset of the handset's language.
                ParsingSettings.setCharset(message.getLanguage().getCharset());
                subject.onNext(new GetNumberOfMessagesRequest(MessageBox.TEMPLATES));
                return subject;
            })
            .filter(message -> message instanceof GetNumberOfMessagesResponse)
            .cast(GetNumberOfMessagesResponse.class)
            .flatMap(message -> {
                // With n templates, intervalRange emits indices 0 to n-1, one every 100 ms after a
                // first 100 ms wait; for n = 3, the requests for 0, 1 and 2 go out at 100, 200 and
                // 300 ms.
                if (message.getNumberOfMessages() > 0) {
                    // first request delayed too, so the chain below subscribes before any reply
                    Observable
                        .intervalRange(0, message.getNumberOfMessages(), 100, 100, TimeUnit.MILLISECONDS)
                        .map(index -> new GetMessageTemplateRequest(index.intValue()))
                        .subscribe(request -> {
                            statusUpdate()
                                .onNext(StatusUpdate
                                .of(request.getMessageIndex(), message.getNumberOfMessages(), "Reading Message Templates..."));

                            // Each request attaches its own counter to the subject before it is
                            // sent. The subject completes when a counter has seen n response
                            // messages, which ends the whole chain.
                            AtomicInteger counter = new AtomicInteger();
                            subject
                                .filter(msg -> msg instanceof AbstractResponseMessage)
                                .cast(AbstractResponseMessage.class)
                                .subscribe(msg -> {
                                    counter.incrementAndGet();
                                    if (counter.get() == message.getNumberOfMessages()) {
                                        subject.onComplete();
                                    }
                                });
                            subject.onNext(request);
                        }, subject::onError);

                } else {
                    // An empty handset completes the chain at once, leaving the cleared list and
                    // showing a notice.
                    subject.onComplete();
                    MessageDialog.info("Handset contains no message templates.");
                }
                return subject;
            })
            .filter(message -> message instanceof ReadMessageResponse)
            .cast(ReadMessageResponse.class)
            .map(ReadMessageResponse::getText)
            .subscribe(viewModel::addTemplate, this::onError);

		// Sent only after the whole chain is subscribed, since a PublishSubject does not replay a
		// reply that arrives earlier.
		subject.onNext(new GetLanguageRequest());
	}

	private final void write(final int choice) {
		write(choice, factory.create(this::onError));
	}

	private final void write(final int choice, final PublishSubject<AbstractMessage> subject) {
		AtomicInteger counter = new AtomicInteger();
		// Replies expected: one each for the language, model number and count queries, plus one
		// per template, plus one more for the delete-all on overwrite. So 5 templates give 8 when
		// adding and 9 when overwriting.
		final int numberOfMessages = choice == 1 ? viewModel.entries.getValue().size() + 4 : viewModel.entries.getValue().size() + 3;

		// Counts every response on the subject to drive the progress status, and completes the
		// subject on the last expected one.
		subject
            .filter(message -> message instanceof AbstractResponseMessage)
            .cast(AbstractResponseMessage.class)
            .subscribe(message -> {
                counter.incrementAndGet();
                statusUpdate().onNext(StatusUpdate.of(counter.get(), numberOfMessages, "Writing Message Templates..."));
                if (counter.get() == numberOfMessages) {
                    subject.onComplete();
                }
            });

		subject
            .filter(message -> message instanceof GetLanguageResponse)
            .cast(GetLanguageResponse.class)
            .flatMap(message -> {
                ParsingSettings.setCharset(message.getLanguage().getCharset());
                subject.onNext(new GetModelNumberRequest());
                return subject;
            })
            .filter(message -> message instanceof GetModelNumberResponse)
            .cast(GetModelNumberResponse.class)
            .flatMap(message -> {
                // The model number selects the handset whose template length limit the checks
                // below use.
                final Handset handset = Handset.get(message.getModelNumber());
                Handsets.setSelectedHandset(handset);
                subject.onNext(new GetNumberOfMessagesRequest(MessageBox.TEMPLATES));
                return subject;
            })
            .filter(message -> message instanceof GetNumberOfMessagesResponse)
            .cast(GetNumberOfMessagesResponse.class)
            .flatMap(message -> {
                if (choice == 0) {
                    // New templates must fit beside the stored ones: with a limit of 20 and 15
                    // stored, 6 new templates make 21 and fail, and the message reports 5 free
                    // entries.
                    if ((message.getNumberOfMessages() + viewModel.entries.getValue().size()) > message.getMaxNumberOfMessages()) {
                        return Observable
                            .error(new ValidationException(new ValidationError(
                                1540,
                                Handsets.getSelectedHandsetName() + " handset can only contain "
                                    + message.getMaxNumberOfMessages()
                                    + " message templates."
                                    + "\n"
                                    + (message.getMaxNumberOfMessages() - message.getNumberOfMessages())
                                    + " template entries are currently free.")));
                    }
                } else if (choice == 1) {
                    // Overwriting compares only the new list with the limit, since the stored
                    // templates are deleted.
                    if (viewModel.entries.getValue().size() > message.getMaxNumberOfMessages()) {
                        return Observable
                            .error(new ValidationException(new ValidationError(
                                1540,
                                Handsets.getSelectedHandsetName() + " handset can only contain "
                                    + message.getMaxNumberOfMessages()
                                    + " message templates.")));
                    }
                }
                // take(1) yields the current list once, so later edits do not restart the write.
                return viewModel.entries.take(1);
            })
            .doOnNext(entries -> LOGGER.debug("{}", entries))
            .flatMap(entries -> {
                // All templates are checked before anything changes on the handset. One empty or
                // overlong entry stops the write with error 1539 before the delete-all or any add
                // is sent.
                for (String template : entries) {
                    if (Strings.isNullOrEmpty(template)) {
                        return Observable
                            .error(new ValidationException(new ValidationError(
                                1539,
                                "Message template " + template + " is empty.")));
                    } else if (template.length() > Handsets.getSelectedHandset().getTemplateMaxLength()) {
                        return Observable
                            .error(new ValidationException(new ValidationError(
                                1539,
                                "Message template " + template + " is too long.\nMessage templates cannot contain more than "
                                    + Handsets.getSelectedHandset().getTemplateMaxLength() + " characters.")));
                    }
                }

                if (choice == 1) {
                    // Delete-all goes out before any template is added, so overwrite starts from
                    // an empty store.
                    subject.onNext(new DeleteAllTemplateMessagesRequest());
                }

                // Lists.reverse gives a reversed view, so the last template is sent first. The
                // zipWith with a 100 ms interval lets one AddTemplateMessageRequest out every 100
                // ms.
                return Observable.fromIterable(Lists.reverse(entries));
            })
            .zipWith(Observable.interval(100, TimeUnit.MILLISECONDS), (string, timer) -> string)
            .doOnNext(template -> subject.onNext(new AddTemplateMessageRequest(template)))
			.subscribe(Functions.emptyConsumer(), error -> {
				// On any failure the subject is completed to end the transfer, then the error is
				// shown.
				subject.onComplete();
				onError(error);
			});

		subject.onNext(new GetLanguageRequest());
	}
}
