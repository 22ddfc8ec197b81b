/*
 * Moves the phone book and ten speed dial slots between the view model, a handset reached through
 * message subjects, and a comma-separated file. Each handset read or write gets a new subject from
 * factory.create, sends requests on it, and filters the same subject for replies. The caller is
 * blocked on SingleSubjects until the needed replies arrive or all requests have been sent. A
 * write first learns the handset model, charset and capacity, then validates the whole list. It
 * then deletes and writes entries paced by timers, counting responses to know when the phone book
 * part is done. The list loaded from a file starts with the EMPTY placeholder, so speed dial name
 * indexes in the file are one lower than in the view model.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.welviro.common.IntegerUtils;
import com.welviro.common.tuple.Tuple;
import com.welviro.handsetmanagementtool.Handsets;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.exception.ValidationError;
import com.welviro.handsetmanagementtool.exception.ValidationException;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.FinishedIndicator;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.gui.InfoPopup;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.DeleteAllPhonebookEntriesRequest;
import com.welviro.serial.message.DeletePhonebookEntryRequest;
import com.welviro.serial.message.GetLanguageRequest;
import com.welviro.serial.message.GetLanguageResponse;
import com.welviro.serial.message.GetLongKeySettingRequest;
import com.welviro.serial.message.GetLongKeySettingResponse;
import com.welviro.serial.message.GetModelNumberRequest;
import com.welviro.serial.message.GetModelNumberResponse;
import com.welviro.serial.message.GetPhonebookEntriesRequest;
import com.welviro.serial.message.GetPhonebookEntriesResponse;
import com.welviro.serial.message.GetSpeedDialNumberRequest;
import com.welviro.serial.message.GetSpeedDialNumberResponse;
import com.welviro.serial.message.ReadPhonebookEntryRequest;
import com.welviro.serial.message.ReadPhonebookEntryResponse;
import com.welviro.serial.message.SetSpeedDialNumberRequest;
import com.welviro.serial.message.SetSpeedDialNumberResponse;
import com.welviro.serial.message.WritePhonebookEntryRequest;
import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.ParseResult;
import com.welviro.serial.message.entity.SipExtension;
import com.welviro.serial.message.enumeration.LongKey;
import com.welviro.serial.parser.ParsingSettings;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the AbstractStringModel hooks for the phone book: handset read and write, file load
 * and save, and blocking backup calls whose success is judged by the busy handler ending in
 * Busy.END.
 */
public class PhoneBookModel extends AbstractStringModel {

  private final static Logger LOGGER = LoggerFactory.getLogger(PhoneBookModel.class);

  /**
   * Guava's default splitter keeps empty fields, so "Bob,,123" yields three fields and the loaded
   * entry gets an empty first number before "123".
   */
  private final static Splitter splitter = Splitter.on(',');

  public static final String NO_NAME_STR = "(No Name)";
  /**
   * Entries whose name matches this, ignoring case, are left out of the saved file.
   */
  public static final String EMPTY_NAME_STR = "(empty)";

  /**
   * Marks a speed dial row in the file, whose fields are this marker, the slot index, the name
   * index and the number index.
   */
  private final static String SPEEDDIAL_FILE_STR = "###SPEEDDIAL###";
  private static final String[] PHONEBOOK_EXTENSION = {"phb"};
  private final PhoneBookViewModel viewModel;

  /**
   * These values match the radio button order in writeToHandset's dialog, so the index the dialog
   * returns is used directly as the choice.
   */
  private static final int ADD_TO_PHONEBOOK = 0;
  private static final int OVERWRITE_PHONEBOOK = 1;

  @Inject
  public PhoneBookModel(BusyHandler busyHandler, StatusModel statusModel, PhoneBookViewModel viewModel) {
    super(busyHandler, statusModel);
    this.viewModel = viewModel;
  }

  /**
   * Passed as the error handler to each subject made by factory.create here; only validation
   * failures open a dialog with their code and text, and this method shows no other throwable.
   */
  public void onError(Throwable t) {
    if (t instanceof ValidationException) {
      final ValidationException e = (ValidationException) t;
      MessageDialog.error(e.getValidationError().getErrorCode(), e.getValidationError().getErrorString());
    }
  }

  @Override
  public void readFromHandset() {
    read();
  }

  /**
   * Counts only entries that shouldWriteEntry accepts, so the EMPTY placeholder and, when adding,
   * unchanged entries are left out. Example: with room for 100, 95 stored and 6 to add, 101 > 100
   * fails and the message reports 5 free. When overwriting, the stored count is ignored and only
   * the 6 are compared with 100. On success the list is emitted once so the write chain can go on.
   */
  public final Observable<List<MutablePhoneBookEntry>> verifyPhoneBookSize(BehaviorSubject<List<MutablePhoneBookEntry>> entrySubject, GetPhonebookEntriesResponse message, int choice) {
    final List<MutablePhoneBookEntry> allEntries = entrySubject.getValue();
    final int phoneBookSize = message.getMaxEntries();
    final int phoneBookEntries = message.getNumberOfEntries();

    final long entriesToAddSize = allEntries.stream()
      .filter(entry -> shouldWriteEntry(entry, choice))
      .count();

    if (choice == ADD_TO_PHONEBOOK && entriesToAddSize + phoneBookEntries > phoneBookSize) {
      final ValidationError error = ValidationError.of(
        1025,
        MessageFormat.format(
          "{0} phonebook cannot contain more than {1,number,integer} contacts.\n{2,number,integer} entries are free in the handset",
          Handsets.getSelectedHandsetName(),
          phoneBookSize,
          phoneBookSize - phoneBookEntries));
      return Observable.error(new ValidationException(error));
    } else if (choice == OVERWRITE_PHONEBOOK && entriesToAddSize > phoneBookSize) {
      final ValidationError error = ValidationError.of(
        1025,
        MessageFormat.format("{0} phonebook cannot contain more than {1,number,integer} contacts", Handsets.getSelectedHandsetName(), phoneBookSize));
      return Observable.error(new ValidationException(error));
    }

    return Observable.just(allEntries);
  }

  /**
   * Returns an error for the first name already seen, compared exactly through a HashSet; the
   * message repeats that one name. An empty list passes.
   */
  public final Optional<ValidationException> isNamesUnique(List<MutablePhoneBookEntry> entries) {
    final Set<String> names = Sets.newHashSet();
    for (MutablePhoneBookEntry entry : entries) {
      if (names.contains(entry.getName())) {
        return Optional.of(new ValidationException(ValidationError.of(
          1026, MessageFormat.format("Names in contacts {0} and {0} are the same.", entry.getName()))));
      }

      names.add(entry.getName());
    }
    return Optional.empty();
  }

  /**
   * The 24 character limit is checked before emptiness, so an over-long name reports its length
   * and an empty name gets the separate empty message.
   */
  public final Optional<ValidationException> isNameLegal(MutablePhoneBookEntry entry) {
    if (entry.getName().length() > 24) {
      final ValidationError error = ValidationError.of(1026,
        MessageFormat.format("Name for contact {0} is too long.\nThe maximum length {1,number,integer} characters and the name is {2,number,integer} characters",
          entry.getName(), 24, entry.getName().length()));
      return Optional.of(new ValidationException(error));
    } else if (entry.getName().isEmpty()) {
      final ValidationError error = ValidationError.of(1026, MessageFormat.format("Name for contact {0} is empty", entry.getName()));
      return Optional.of(new ValidationException(error));
    }

    return Optional.empty();
  }

  /**
   * Checks run in this order and the first failure is returned: no numbers at all, SIP numbers on
   * a handset without SIP support, more SIP numbers than the handset's SIP limit, then more
   * numbers in total than the per-entry size. Example: with a per-entry size of 4 and 2 SIP
   * numbers allowed, 2 SIP and 3 standard numbers pass the SIP checks but fail the total, since 5
   * > 4.
   */
  public Optional<ValidationException> isNumberOfEntriesLegal(Handset handset, String name, int sipEntries, int extensionEntries) {

    if (sipEntries + extensionEntries == 0) {
      final ValidationError error = ValidationError.of(1027,
        MessageFormat.format("All numbers for contact {0} are empty.\nEach contact must have at least one number", name));
      return Optional.of(new ValidationException(error));
    } else if (!handset.isSipSupported() && sipEntries > 0) {
      final ValidationError error = ValidationError.of(
        1027,
        MessageFormat.format("Number of contact {0} is not allowed.\nHandset model \"{1}\" does not support SIP numbers in the phone book.",
          name, Handsets.getSelectedHandsetName()));
      return Optional.of(new ValidationException(error));
    } else if (sipEntries > handset.getSipEntries()) {
      final ValidationError error = ValidationError.of(
        1027,
        MessageFormat.format("Entry {0} has {1,number,integer} SIP entries, but it only supports {2,number,integer} SIP entries", name, sipEntries, handset.getSipEntries()));
      return Optional.of(new ValidationException(error));
    } else if (sipEntries + extensionEntries > handset.getEntriesPerPhoneBookEntrySize()) {
      final ValidationError error = ValidationError.of(
        1027,
        MessageFormat.format("Numbers of contact {0} not allowed.\nEach contact in {1} handsets can hold {2,number,integer} SIP entries and {3,number,integer} standard numbers.",
          name, Handsets.getSelectedHandsetName(), handset.getSipEntries(), handset.getExtensionEntries()));
      return Optional.of(new ValidationException(error));
    }

    return Optional.empty();
  }

  /**
   * Each number is counted as a SIP extension or a standard extension number. A number that is
   * neither is tested for SIP length, then standard length, then parse errors, and the first
   * failure is returned with the zero-based position of the number. After the loop the two counts
   * are checked against the selected handset.
   */
  public Optional<ValidationException> isNumbersLegal(MutablePhoneBookEntry entry) {

    if (entry.getNumbers().isEmpty()) {
      final ValidationError error = ValidationError.of(1027,
        MessageFormat.format("All numbers for contact {0} are empty.\nEach contact must have at least one number", entry.getName()));

      return Optional.of(new ValidationException(error));
    } else {
      int sipEntries = 0;
      int extensionEntries = 0;
      for (int i = 0; i < entry.getNumbers().size(); i++) {
        final String number = entry.getNumbers().get(i);

        if (SipExtension.isSipExtension(number)) {
          sipEntries++;
        } else {
          if (ExtensionNumber.isExtensionNumber(number)) {
            extensionEntries++;
          } else {
            if (!SipExtension.isLegalLength(number)) {
              final ValidationError error = ValidationError.of(1027,
                MessageFormat.format("Number {0,number,integer} of contact {1} is too long.\nSIP extensions cannot be longer than {2,number,integer} including \"SIP:\" and the extension is {3,number,integer} characters.",
                  i, entry.getName(), 64, number.length()));
              return Optional.of(new ValidationException(error));
            } else if (!ExtensionNumber.isLegalLength(number)) {
              final ValidationError error = ValidationError.of(1027,
                MessageFormat.format("Number {0,number,integer} of contact {1} is too long.\nStandard numbers cannot be longer than {2,number,integer} and the number is {3,number,integer} characters",
                  i, entry.getName(), 24, number.length()));
              return Optional.of(new ValidationException(error));
            } else if (!ExtensionNumber.isLegal(number)) {
              ParseResult result = ExtensionNumber.parseExtensionNumber(number);
              // The message lists each parse error on its own line.
              final ValidationError error = ValidationError.of(1027, Joiner.on("\n").join(result.getErrors()));
              return Optional.of(new ValidationException(error));
            }
          }
        }
      }

      // During a write this is the handset that writePhoneBook set from the model number reply, so
      // the counts are checked against the connected model.
      final Handset handset = Handsets.getSelectedHandset();
      final Optional<ValidationException> numbersLegal = isNumberOfEntriesLegal(handset, entry.getName(), sipEntries, extensionEntries);
      if (numbersLegal.isPresent()) {
        return numbersLegal;
      }
    }

    return Optional.empty();
  }

  /**
   * This runs inside concatMap in the write chain, so a thrown ValidationException, which is
   * unchecked, becomes an error on that stream and reaches writePhoneBook's error handler.
   * Uniqueness is checked over the whole list first. Then each entry's name and numbers are
   * checked in list order, stopping at the first failure.
   */
  public final Observable<List<MutablePhoneBookEntry>> verifyEntriesLegal(List<MutablePhoneBookEntry> entries) {
    // check if all names are unique
    {
      final Optional<ValidationException> uniqueNames = isNamesUnique(entries);
      if (uniqueNames.isPresent()) {
        throw uniqueNames.get();
      }
    }

    for (MutablePhoneBookEntry entry : entries) {
      // check if name's length is legal.
      {
        final Optional<ValidationException> legalName = isNameLegal(entry);
        if (legalName.isPresent()) {
          throw legalName.get();
        }
      }

      // validation of the numbers of each entry
      {
        final Optional<ValidationException> legalNumbers = isNumbersLegal(entry);
        if (legalNumbers.isPresent()) {
          throw legalNumbers.get();
        }
      }
    }

    return Observable.just(entries);
  }

  /**
   * Sends the delete-all request only when overwriting, then emits the entries one at a time.
   */
  public Observable<MutablePhoneBookEntry> shouldDeletePhoneBook(List<MutablePhoneBookEntry> entries, PublishSubject<AbstractMessage> subject, int choice) {
    if (choice == OVERWRITE_PHONEBOOK) {
      subject.onNext(new DeleteAllPhonebookEntriesRequest());
    }

    return Observable.fromIterable(entries);
  }

  /**
   * Number of single delete requests already sent in the current write; reset in writeToHandset.
   */
  private int deleteIndexOffset = 0;
  /**
   * In add mode, an edited entry that came from the handset is deleted so its new version can be
   * written. The index sent subtracts the deletes already sent. Example: dirty entries from
   * indexes 2 and 5 give delete requests for 2 and then 4. In overwrite mode nothing is sent here,
   * because the delete-all clears the phone book instead.
   */
  public void shouldDeleteEntry(MutablePhoneBookEntry entry, PublishSubject<AbstractMessage> subject, int choice) {
    if (choice == OVERWRITE_PHONEBOOK) {
      return;
    }

    if (entry.isDirty() && entry.getOriginalIndex() >= 0) {
      subject.onNext(new DeletePhonebookEntryRequest(entry.getOriginalIndex() - deleteIndexOffset));
      deleteIndexOffset++;
    }
  }

  @Override
  public void writeToHandset() {
    // Reset here so each write starts its delete index adjustment from zero.
    deleteIndexOffset = 0;
    int choice = 1;
    choice = MessageDialog.choiceOkCancelRadioButtonList("",
      "Phonebook write option",
      new String[]{
        "Add contacts to handset phonebook. (Ignores speed dial list.)",
        "Overwrite handset phonebook. This will also delete the current entries in the phonebook."
      });

    // the dialog was cancelled
    if (choice == -1) {
      return;
    }

    LOGGER.debug("picked {}", choice);

    // Adding from an empty table has nothing to send, so the user is told and no messages go out.
    if (choice == ADD_TO_PHONEBOOK && viewModel.entries.getValue().isEmpty()) {
      MessageDialog.info("No contacts to add.");
      return;
    }

    for (MutablePhoneBookEntry entry : viewModel.entries.getValue()) {
      LOGGER.debug("Name: {}, Dirty: {}, New: {}", entry.getName(), entry.isDirty(), entry.isNew());
    }

    // Only add mode can be skipped this way; an overwrite goes ahead without edits because it
    // replaces the whole handset phone book.
    final boolean nothingToWrite = choice == ADD_TO_PHONEBOOK && viewModel.entries.getValue().stream()
      .noneMatch(element -> element.isDirty() || element.isNew());
    if (nothingToWrite) {
      popup().onNext(InfoPopup.of("The Phone Book is identical to the handsets local phone book."));
      return;
    }

    LOGGER.debug("# writeDataToHandset: PhoneBook");
    // This blocks until the phone book part is acknowledged or has failed; speed dial writes may
    // still be running when it returns.
    write(choice);
    // a read gives the table the handset's indexes and clears its marks
    if (getBusyHandler().publisher.filter(Busy::isDone).blockingFirst() == Busy.END) {
      read();
    }
  }

  private final boolean shouldOverwritePhoneBook(int choice) {
    return choice == OVERWRITE_PHONEBOOK;
  }

  /**
   * The EMPTY placeholder is never written. Any other entry is written when it is new or edited,
   * and always when overwriting.
   */
  private final boolean shouldWriteEntry(MutablePhoneBookEntry entry, int choice) {
    if (entry.equals(MutablePhoneBookEntry.EMPTY)) {
      return false;
    }

    return entry.isNew() || entry.isDirty() || shouldOverwritePhoneBook(choice);
  }

  @Override
  public void handleReadFile(FileLoadResult<String> result) {
    // An invalid load leaves the table and speed dial untouched.
    if (!result.isValid()) {
      return;
    }

    viewModel.clearEntries();

    List<MutablePhoneBookEntry> list = new ArrayList<>();
    // The placeholder takes position 0, so loaded contacts start at 1, which the speed dial name
    // indexes below depend on.
    list.add(MutablePhoneBookEntry.EMPTY);

    for (String line : result.getContent()) {

      final List<String> split = splitter.splitToList(line);

      if (split.isEmpty() || split.get(0).equals(SPEEDDIAL_FILE_STR)) {
        continue;
      }

      // The first field is the name, and each further field fills the next number slot from 0.
      MutablePhoneBookEntry entry = new MutablePhoneBookEntry(split.get(0));

      int index = 0;
      for (int i = 1; i < split.size(); i++) {
        entry.setNumber(index, split.get(i));
        index++;
      }

      list.add(entry);
    }

    // Entries are published once as a full list, after every row has been parsed.
    viewModel.entries.onNext(list);

    // Long keys and all ten speed dial slots are reset before the file's speed dial rows are
    // applied, so any slot the file leaves out stays at name 0, number 0.
    ImmutableList<LongKey> longKeyDefault = ImmutableList.of(LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL,
      LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL, LongKey.SPEED_DIAL);
    viewModel.setLongKeyPressSetting(longKeyDefault);
    // default speed dial
    for (int i = 0; i < 10; i++) {
      viewModel.setSpeedDialEntry(i, 0, 0);
    }

    // pick up speed dial numbers
    for (String line : result.getContent()) {

      // This second pass runs after the contacts exist, since speed dial rows refer to contact
      // positions.
      final List<String> split = splitter.splitToList(line);

      if (split.isEmpty()) {
        continue;
      }

      if (split.get(0).equals(SPEEDDIAL_FILE_STR)) {
        // index, name, number
        int speedDialIndex = IntegerUtils.parseDefault(split.get(1), 0);
        // The file stores name indexes without the placeholder, so 1 is added here and
        // getFileContent subtracts it again. Example: the row "###SPEEDDIAL###,3,2,1" sets slot 3
        // to name 3 and number 1.
        int nameIndex = IntegerUtils.parseDefault(split.get(2), 0) + 1;
        int numberIndex = IntegerUtils.parseDefault(split.get(3), 0);

        LOGGER.debug("index: {}, name: {}, number: {}", speedDialIndex, nameIndex, numberIndex);

        viewModel.setSpeedDialEntry(speedDialIndex, nameIndex, numberIndex);
      }
    }
  }

  @Override
  public List<String> getFileContent() {
    List<String> fileContent = new ArrayList<>();

    // Contacts are written in table order, each through toFile, followed by ten speed dial rows.
    for (MutablePhoneBookEntry entry : viewModel.entries.getValue()) {
      if (!entry.getName().equalsIgnoreCase(EMPTY_NAME_STR)) {
        fileContent.add(entry.toFile());
      }
    }

    for (int i = 0; i < 10; i++) {
      // Subtracting 1 undoes the placeholder offset added on load, so view name 3 is saved as 2.
      fileContent.add(Joiner.on(",").join(SPEEDDIAL_FILE_STR, i, viewModel.names.get(i).getValue() - 1, viewModel.numbers.get(i).getValue()));
    }

    return fileContent;
  }

  @Override
  public String[] getFileTypes() {
    return getPhonebookExtension();
  }

  public static String[] getPhonebookExtension() {
    return PHONEBOOK_EXTENSION;
  }

  /**
   * Always overwrites, including the speed dial, then waits for the busy handler's first done
   * state and reports true only for Busy.END.
   */
  @Override
  public boolean writeBackup() {
    write(OVERWRITE_PHONEBOOK);
    final Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
    return result == Busy.END;
  }

  @Override
  public boolean readBackup() {
    // Waits for the busy handler the same way as writeBackup, after a full read.
    read();
    final Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
    return result == Busy.END;
  }

  /**
   * Each read gets a new subject from the factory, with onError as its error handler.
   */
  private final void read() {
    read(factory.create(this::onError));
  }

  /**
   * Runs on the calling thread and blocks in three stages: the entry count reply, the sending of
   * every entry read request, and the tenth speed dial reply. The subject is completed at the end,
   * or early when the phone book is empty.
   */
  private final void read(Subject<AbstractMessage> subject) {

    viewModel.clearEntries();

    // get these from the handset
    AtomicInteger entries = new AtomicInteger();
    // Set from the count reply and read only after entriesBlocker is released, so the blocking get
    // orders the set before the reads.
    AtomicInteger maxEntries = new AtomicInteger();

    // Sets the charset used to parse later replies.
    subject.filter(message -> message instanceof GetLanguageResponse)
      .cast(GetLanguageResponse.class)
      .subscribe(message -> ParsingSettings.setCharset(message.getLanguage().getCharset()));

    subject.filter(message -> message instanceof GetLongKeySettingResponse)
      .cast(GetLongKeySettingResponse.class)
      .subscribe(message -> viewModel.setLongKeyPressSetting(message.getLongKeys()));

    // Released by the count reply, so the count and capacity are set before the read loop uses
    // them.
    SingleSubject<FinishedIndicator> entriesBlocker = SingleSubject.create();

    subject.filter(message -> message instanceof GetPhonebookEntriesResponse)
      .cast(GetPhonebookEntriesResponse.class)
      .subscribe(message -> {
        entries.set(message.getNumberOfEntries());
        maxEntries.set(message.getMaxEntries());
        entriesBlocker.onSuccess(FinishedIndicator.INSTANCE);
      });

    subject.onNext(new GetLanguageRequest());
    // before the entry count, whose reply may end an empty read
    subject.onNext(new GetLongKeySettingRequest());
    subject.onNext(new GetPhonebookEntriesRequest());
    entriesBlocker.blockingGet();

    SingleSubject<FinishedIndicator> entriesDone = SingleSubject.create();

    // With no entries the subject is completed at once, and the speed dial slots are not read.
    if (entries.get() == 0) {
      subject.onComplete();
      popup().onNext(InfoPopup.of("Phone book is empty"));
      return;
    } else {
      // Requests for indexes 0 to count-1 are paced one per 50 ms by zipping with an interval, and
      // each posts progress. entriesDone is set when the last request has been emitted, not when
      // its reply arrives.
      Observable.range(0, entries.get())
        .map(ReadPhonebookEntryRequest::new)
        .zipWith(Observable.interval(50, TimeUnit.MILLISECONDS), (message, interval) -> message)
        .doOnNext(message -> statusUpdate().onNext(StatusUpdate.of(message.getIndex(), entries.get(), String.format("Reading phone book entry %d of %d", message.getIndex(), entries.get()))))
        .subscribe(subject::onNext, subject::onError, () -> entriesDone.onSuccess(FinishedIndicator.INSTANCE));
    }

    // Each reply is paired with the next index from 0 in arrival order, for at most maxEntries
    // replies, and the converted entry is appended to the view model.
    subject.filter(message -> message instanceof ReadPhonebookEntryResponse)
      .cast(ReadPhonebookEntryResponse.class)
      .map(ReadPhonebookEntryResponse::getPhonebookEntry)
      .zipWith(Observable.range(0, maxEntries.get()), Tuple::of)
      .map(tuple -> PhoneBookEntryConverter.toMutableEntry(tuple.getItem0(), tuple.getItem1()))
      .subscribe(viewModel::addEntry);

    // Speed dial reads start only after every entry read request has been sent.
    entriesDone.blockingGet();

    final SingleSubject<FinishedIndicator> done = SingleSubject.create();
    // Sends ten requests for slots 0 to 9, one every 75 ms, each posting progress out of 10.
    Observable.range(0, 10)
      .map(GetSpeedDialNumberRequest::new)
      .zipWith(Observable.interval(75, TimeUnit.MILLISECONDS), (message, interval) -> message)
      .doOnNext(message -> statusUpdate().onNext(
        StatusUpdate.of(message.getSpeedDialIndex(), 10, "Reading speed dial entries...")))
      .subscribe(subject::onNext, subject::onError);

    // The slot comes from reply order, not from the reply itself; the tenth reply, paired with 9,
    // releases done.
    subject.filter(message -> message instanceof GetSpeedDialNumberResponse)
      .cast(GetSpeedDialNumberResponse.class)
      .zipWith(Observable.range(0, 20), Tuple::of)
      .subscribe(tuple -> {
        viewModel.setSpeedDialEntry(tuple.getItem1(), tuple.getItem0().getSpeedDialName(), tuple.getItem0().getSpeedDialNumber());
        if (tuple.getItem1() == 9) {
          done.onSuccess(FinishedIndicator.INSTANCE);
        }
      });
    done.blockingGet();
    subject.onComplete();
  }


  /**
   * Each write uses a new subject, with onError as the error handler.
   */
  private final void write(int choice) {
    write(choice, factory.create(this::onError));
  }

  /**
   * The phone book part runs first and is waited for. If it failed, its error handler has already
   * passed the error to the subject, and nothing more is sent.
   */
  private final void write(int choice, final PublishSubject<AbstractMessage> subject) {
    SingleSubject<FinishedIndicator> phoneBookWritten = SingleSubject.create();

    writePhoneBook(subject, phoneBookWritten, choice);
    // Resolves true on success and false on error, so a validation failure ends the write here.
    if (!phoneBookWritten.map(done -> true).onErrorReturnItem(false).blockingGet()) {
      return;
    }

    if (choice == OVERWRITE_PHONEBOOK) {
      // complete on the last speed dial's reply
      subject.filter(message -> message instanceof SetSpeedDialNumberResponse)
        .skip(9)
        .subscribe(message -> subject.onComplete());
      // Speed dial requests go out one every 500 ms with progress out of 10; the skip(9)
      // subscription above completes the subject on the tenth response.
      viewModel.speedDial()
        .map(SetSpeedDialNumberRequest::new)
        .zipWith(Observable.interval(500, TimeUnit.MILLISECONDS), (item, interval) -> item)
        .doOnNext(message ->
          statusUpdate().onNext(StatusUpdate.of(message.getEntry().getIndex(), 10, "Writing speed dial...")))
        .subscribe(subject::onNext);
    } else {
      // Add mode writes no speed dial, as the dialog text says.
      subject.onComplete();
    }
  }

  /**
   * The phone book part is complete when every expected response has come back. Example:
   * overwriting a list of EMPTY plus 4 contacts expects 3 + 4, plus 1 for the delete-all, giving
   * 8: model, language, count, delete-all and four writes. Adding one new contact and one edited
   * handset contact expects 3 + 2 writes + 1 delete = 6.
   */
  private final void writePhoneBook(PublishSubject<AbstractMessage> subject, SingleSubject<FinishedIndicator> phonebookWritten, int choice) {
    AtomicInteger messageCount = new AtomicInteger(3); // model, get language and get size
    AtomicInteger counter = new AtomicInteger();

    // count how many responses to expect
    List<MutablePhoneBookEntry> entryList = viewModel.entries.getValue();

    if (choice == OVERWRITE_PHONEBOOK) {
      // one write for each entry but the empty one
      messageCount.addAndGet(entryList.size() - 1);
    } else {
      for (MutablePhoneBookEntry entry : entryList) {
        if (shouldWriteEntry(entry, choice)) {
          messageCount.incrementAndGet();
        }
        // and the reply to its delete
        if (entry.isDirty() && entry.getOriginalIndex() >= 0) {
          messageCount.incrementAndGet();
        }
      }
    }

    // evaluate responses from handset
    subject.filter(message -> message instanceof AbstractResponseMessage)
      .cast(AbstractResponseMessage.class)
      .subscribe(message -> {
        // Progress is posted only while the count is still below the expected total.
        if (counter.get() < messageCount.get()) {
          statusUpdate().onNext(StatusUpdate.of(counter.get(), messageCount.get(), "Writing phone book..."));
        }

        counter.incrementAndGet();
        // The completion fires only when the count equals the expected total exactly.
        if (counter.get() == messageCount.get()) {
          phonebookWritten.onSuccess(FinishedIndicator.INSTANCE);
        }
      });

    // Each step sends its next request and concatMaps back onto the same subject, then filters
    // that stream for the reply it needs. The model number reply sets the selected handset, the
    // language reply sets the charset, and the count reply feeds the size check.
    subject.filter(message -> message instanceof GetModelNumberResponse)
      .cast(GetModelNumberResponse.class)
      .concatMap(modelNumberResponse -> {
        Handsets.setSelectedHandset(Handset.get(modelNumberResponse.getModelNumber()));

        // get language
        subject.onNext(new GetLanguageRequest());
        return subject;
      })
      .filter(message -> message instanceof GetLanguageResponse)
      .cast(GetLanguageResponse.class)
      .concatMap(message -> {
        ParsingSettings.setCharset(message.getLanguage().getCharset());

        // get max entries
        subject.onNext(new GetPhonebookEntriesRequest());
        return subject;
      })
      .filter(message -> message instanceof GetPhonebookEntriesResponse)
      .cast(GetPhonebookEntriesResponse.class)
      .doOnNext(message -> LOGGER.debug("{}", message))
      .concatMap(message -> verifyPhoneBookSize(viewModel.entries, message, choice))
      .concatMap(this::verifyEntriesLegal)
      .concatMap(list -> {
        // The delete-all adds one expected response, counted here because it is sent only after
        // validation has passed.
        if (choice == OVERWRITE_PHONEBOOK) {
          messageCount.incrementAndGet();
          subject.onNext(new DeleteAllPhonebookEntriesRequest());
        }

        // The emitted entries are filtered by shouldWriteEntry. In add mode each sends its delete
        // as it passes, and they are then paced one every 500 ms and turned into write requests.
        return Observable.fromIterable(list);
      })
      // only enter Dirty entries or new entries if we are not overwriting
      .filter(entry -> shouldWriteEntry(entry, choice))
      .doOnNext(entry -> shouldDeleteEntry(entry, subject, choice))
      .zipWith(Observable.interval(500, TimeUnit.MILLISECONDS), (item, interval) -> item)
      .map(entry -> new WritePhonebookEntryRequest(PhoneBookEntryConverter.toImmutableEntry(entry)))
      .subscribe(subject::onNext, error -> {
        // Errors, validation failures included, go to both the subject and phonebookWritten, so
        // write's blocking wait returns false.
        subject.onError(error);
        phonebookWritten.onError(error);
      });

    // start these off
    subject.onNext(new GetModelNumberRequest());
  }
}
