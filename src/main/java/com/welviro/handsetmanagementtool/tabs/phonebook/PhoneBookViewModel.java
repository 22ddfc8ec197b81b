/*
 * Backs the phone book tab: it holds the contact list and the settings for ten speed dial slots as
 * Rx subjects, which the views observe and write to. Entry 0 of the contact list is a placeholder,
 * so table row r maps to list index r + 1. Each slot's name and number selections are indexes into
 * that list and into the chosen contact's numbers. Table edits, add and delete presses and row
 * selection are subscribed from the constructor, while handset and file buttons reach the model
 * only after connectTo. The ten slots are read back as SpeedDialEntry objects through speedDial().
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.welviro.common.ListUtils;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;
import com.welviro.handsetmanagementtool.utils.SubjectUtils;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.entity.SpeedDialEntry;
import com.welviro.serial.message.enumeration.LongKey;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhoneBookViewModel extends AbstractViewModel<PhoneBookModel>
{

    /**
     * Class variables
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(PhoneBookViewModel.class);

    /*
     * Observables for the viewModel
     */

    /*
     * Observables for Speed Dial selectors
     */
    public final BehaviorSubject<List<MutablePhoneBookEntry>> entries = BehaviorSubject.createDefault(Lists.newArrayList(MutablePhoneBookEntry.EMPTY));
    /**
     * Each nameSelected subject holds an index into entries for one speed dial slot; the default 0
     * points at the placeholder entry.
     */
    public final BehaviorSubject<Integer> nameSelected0 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected1 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected2 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected3 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected4 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected5 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected6 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected7 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected8 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> nameSelected9 = BehaviorSubject.createDefault(0);
    /**
     * Each numberSelected subject holds an index into the numbers of the contact chosen by the
     * matching name slot.
     */
    public final BehaviorSubject<Integer> numberSelected0 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected1 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected2 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected3 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected4 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected5 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected6 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected7 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected8 = BehaviorSubject.createDefault(0);
    public final BehaviorSubject<Integer> numberSelected9 = BehaviorSubject.createDefault(0);

    /**
     * True when the slot's long key is SPEED_DIAL, so its name and number can be chosen; set by
     * setLongKeyPressSetting.
     */
    public final BehaviorSubject<Boolean> entryEnabled0 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled1 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled2 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled3 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled4 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled5 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled6 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled7 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled8 = BehaviorSubject.createDefault(true);
    public final BehaviorSubject<Boolean> entryEnabled9 = BehaviorSubject.createDefault(true);

    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial0 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial1 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial2 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial3 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial4 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial5 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial6 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial7 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial8 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);
    public final BehaviorSubject<SelectedSpeedDial> entrySpeedDial9 = BehaviorSubject
            .createDefault(SelectedSpeedDial.SPEED_DIAL);

    /**
     * Has no default value, so getValue returns null until the table first reports a selection;
     * handleDeleteButtonEvent checks for this.
     */
    public final BehaviorSubject<List<Integer>> listSelectionEvent = BehaviorSubject.create();

    /*
     * Observables for action module
     */
    public final PublishSubject<ActionEvent> readFileEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeFileEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> readHandsetEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeHandsetEvent = PublishSubject.create();

    public final PublishSubject<ActionEvent> addContactEvent = PublishSubject.create();
    public final PublishSubject<ActionEvent> deleteContactEvent = PublishSubject.create();
    public final PublishSubject<TableModelEvent> tableModelEvent = PublishSubject.create();

    /**
     * Position i in each of these four lists is speed dial slot i, so the lists must stay in step
     * and hold ten subjects each.
     */
    public final ImmutableList<BehaviorSubject<Integer>> names = ImmutableList.of(nameSelected0, nameSelected1,
            nameSelected2, nameSelected3, nameSelected4,
            nameSelected5, nameSelected6, nameSelected7, nameSelected8,
            nameSelected9);
    public final ImmutableList<BehaviorSubject<Integer>> numbers = ImmutableList.of(numberSelected0, numberSelected1,
            numberSelected2, numberSelected3,
            numberSelected4, numberSelected5, numberSelected6,
            numberSelected7, numberSelected8, numberSelected9);
    public final ImmutableList<BehaviorSubject<Boolean>> entryEnabled = ImmutableList.of(entryEnabled0, entryEnabled1,
            entryEnabled2, entryEnabled3, entryEnabled4, entryEnabled5,
            entryEnabled6, entryEnabled7, entryEnabled8, entryEnabled9);
    public final ImmutableList<BehaviorSubject<SelectedSpeedDial>> entrySpeedDial = ImmutableList.of(entrySpeedDial0,
            entrySpeedDial1, entrySpeedDial2, entrySpeedDial3, entrySpeedDial4,
            entrySpeedDial5, entrySpeedDial6, entrySpeedDial7,
            entrySpeedDial8, entrySpeedDial9);

    /**
     * Table columns: 0 is the name, and 1 and 2 map to number indexes 0 and 1 of the contact.
     */
    private static final int NAME_COLUMN = 0;
    private static final int FIRST_NUMBER_COLUMN = 1;
    private static final int LAST_NUMBER_COLUMN = 2;

    /**
     * Constructor
     */
    public PhoneBookViewModel()
    {
        // Sets up the table, add, delete and selection subscriptions, so they work before any
        // model is connected.
        this.wireInternally();
    }

    @Override
    public void connectTo(PhoneBookModel model)
    {
        RxModelInvoker.onEventFrom(readHandsetEvent).executeAsync(data -> model.readFromHandset());
        RxModelInvoker.onEventFrom(writeHandsetEvent).executeAsync(data -> model.writeToHandset());
        RxModelInvoker.onEventFrom(readFileEvent).executeAsync(data -> model.selectFile());
        RxModelInvoker.onEventFrom(writeFileEvent).executeAsync(data -> model.writeFile());

        // Feeds the model's busy state into the base class's button-enabled flag.
        model.getBusyHandler().publisher.map(Busy::isHandsetButtonEnabled)
                .subscribe(this.buttonEnabled());
    }
    /**
     * Adds to the current list in place and re-emits the same list so observers redraw; this
     * relies on entries holding a mutable list.
     */
    public void addEntry(MutablePhoneBookEntry entry)
    {
        List<MutablePhoneBookEntry> list = entries.getValue();
        list.add(entry);
        entries.onNext(list);
    }
    public void addEntry()
    {
        List<MutablePhoneBookEntry> list = entries.getValue();
        list.add(new MutablePhoneBookEntry());
        entries.onNext(list);
    }
    /**
     * Replaces the list with a fresh one holding only the placeholder and points every slot back
     * at it; the long-key settings are left unchanged.
     */
    public void clearEntries()
    {
        entries.onNext(Lists.newArrayList(MutablePhoneBookEntry.EMPTY));
        for (BehaviorSubject<Integer> name : names)
        {
            name.onNext(0);
        }
        for (BehaviorSubject<Integer> number : numbers)
        {
            number.onNext(0);
        }
    }

    // Looks up the name and number indexes, then selects them
    public void setSpeedDialEntry(int index, String name, String number)
    {
        List<MutablePhoneBookEntry> list = entries.getValue();

        // If the name is not found or its number is not in that contact's list, the index stays
        // negative and the three-int overload logs and ignores the call.
        int nameIndex = ListUtils.find(list, e -> e.getName().equals(name));

        int numberIndex = -1;

        if (nameIndex >= 0)
        {
            numberIndex = list.get(nameIndex).getNumbers().indexOf(number);
        }

        setSpeedDialEntry(index, nameIndex, numberIndex);
    }

    public void setSpeedDialEntry(int speedDial, int nameIndex, int numberIndex)
    {
        // Bad indexes are logged and the call returns without changes, so the current slot
        // selection stays as it was.
        if (speedDial < 0 || speedDial >= names.size())
        {
            LOGGER.error("Invalid speed dial index passed, range is 0 to 9 and {} was input", speedDial);
            return;
        }

        List<MutablePhoneBookEntry> list = entries.getValue();

        if (nameIndex < 0 || nameIndex >= list.size())
        {
            LOGGER.error("Invalid name index passed, range is to 0 {} and {} was input",
                    list.size(), nameIndex);
            return;
        }

        MutablePhoneBookEntry entry = list.get(nameIndex);
        List<String> rawNumbers = entry.getNumbers();

        if (numberIndex < 0 || numberIndex > rawNumbers.size())
        {
            LOGGER.error("Invalid number index passed, range is 0 to {} and {} was input",
                    rawNumbers.size(), numberIndex);
            return;
        }

        // The name is emitted before the number, so the number index refers to the contact that
        // has just been selected.
        names.get(speedDial).onNext(nameIndex);
        numbers.get(speedDial).onNext(numberIndex);

        return;
    }

    public void setLongKeyPressSetting(ImmutableList<LongKey> keys)
    {
        // Extra keys beyond ten are ignored, and if fewer keys are given the remaining slots keep
        // their current settings.
        int size = Math.min(keys.size(), entryEnabled.size());

        for (int i = 0; i < size; ++i)
        {
            LongKey key = keys.get(i);
            entryEnabled.get(i).onNext(isNameAndNumberEnabled(key));
            entrySpeedDial.get(i).onNext(selectedSpeedDial(key));
        }
    }

    public Observable<SpeedDialEntry> speedDial()
    {
        // Emits one SpeedDialEntry for each of slots 0 to 9, in that order.
        return Observable.fromIterable(getSpeedDialEntryList());
    }

    private List<SpeedDialEntry> getSpeedDialEntryList()
    {
        ImmutableList.Builder<SpeedDialEntry> builder = new ImmutableList.Builder<>();

        for (int i = 0; i < 10; ++i)
        {
            MutablePhoneBookEntry phoneBook = SubjectUtils.getValue(this.entries, names.get(i));
            // A contact named "(empty)" is sent with a blank name.
            SpeedDialEntry entry = new SpeedDialEntry(i, phoneBook.getName().equals("(empty)") ? "" : phoneBook.getName(),
                    AbstractExtension.of(phoneBook.getNumber(numbers.get(i).getValue())));
            builder.add(entry);
        }

        return builder.build();
    }

    private final void wireInternally()
    {
        tableModelEvent.subscribe(this::handleTableEvent);
        addContactEvent.subscribe(data -> addEntry());
        deleteContactEvent.subscribe(data -> handleDeleteButtonEvent());

        listSelectionEvent.subscribe(selection ->
        {
            LOGGER.debug("SelectedRows: {}", selection);
            if (selection.isEmpty())
            {
                return;
            }
            // Table rows are offset by one from the entry list
            int min = Collections.min(selection) + 1;
            // Worked example: selection [0, 2] gives subList(1, 4), which is entries 1 to 3,
            // because subList's end is exclusive.
            int max = Collections.max(selection) + 2;
            LOGGER.debug("selected: {}", entries.getValue().subList(min, max));
        });
    }

    private final void handleTableEvent(TableModelEvent event)
    {
        LOGGER.trace("FirstRow: {}, LastRow: {}, Column: {}, Type: {}",
                event.getFirstRow(), event.getLastRow(),
                event.getColumn(), event.getType());

        List<MutablePhoneBookEntry> list = entries.getValue();

        // Ignores events with a negative row or column, such as whole-table change notices, and
        // rows past the end of the list.
        if (!((event.getFirstRow() >= 0) && (event.getColumn() >= 0) && (event.getFirstRow() + 1 < list.size())))
        {
            return;
        }

        int row = event.getFirstRow() + 1;

        MutablePhoneBookEntry phonebook = list.get(row);

        // The event source must be a PhoneBookTableModel, or this cast throws.
        PhoneBookTableModel tableModel = (PhoneBookTableModel) event.getSource();

        if (event.getColumn() == NAME_COLUMN)
        {
            // The value is read in table coordinates, which is why the unshifted first row is used
            // here while the list uses row.
            String name = (String) tableModel.getValueAt(event.getFirstRow(), event.getColumn());

            phonebook.setName(name);
        }
        else if (event.getColumn() >= FIRST_NUMBER_COLUMN && event.getColumn() <= LAST_NUMBER_COLUMN)
        {
            // Column 1 gives number index 0, and column 2 gives number index 1.
            int numberIndex = event.getColumn() - 1;

            String number = (String) tableModel.getValueAt(event.getFirstRow(), event.getColumn());

            phonebook.setNumber(numberIndex, number);
        }

        LOGGER.debug("Entry: {}", phonebook);

        // Any slot that points at the edited row re-emits its unchanged name and number, and the
        // list is re-emitted, so views showing that contact pick up the new text.
        for (int i = 0; i < names.size(); ++i)
        {
            BehaviorSubject<Integer> nameObject = names.get(i);

            if (row == nameObject.getValue())
            {
                int numberIndex = numbers.get(i).getValue();
                LOGGER.debug("Selected Number: {}", numberIndex);
                names.get(i).onNext(row);
                numbers.get(i).onNext(numberIndex);
                entries.onNext(list);
            }
        }
    }

    private final void handleDeleteButtonEvent()
    {
        List<Integer> selection = listSelectionEvent.getValue();

        if (selection == null || selection.isEmpty())
        {
            return;
        }

        // Every row from the smallest selected row to the largest is removed. For example,
        // selection [1, 2] gives min 2 and max 4, so list indexes 2 and 3 are removed.
        int min = Collections.min(selection) + 1;
        int max = Collections.max(selection) + 2;

        List<MutablePhoneBookEntry> list = entries.getValue();

        List<MutablePhoneBookEntry> toDelete = list.subList(min, max);

        LOGGER.debug("Removing: {}", toDelete);

        // Clearing the sublist view removes those entries from the backing list itself.
        toDelete.clear();

        // each speed dial keeps its contact; one whose contact was deleted becomes empty
        for (int i = 0; i < names.size(); ++i)
        {
            int name = names.get(i).getValue();
            // With min 2 and max 4, a slot at index 5 moves to 3, and a slot at index 3 resets to
            // the placeholder with number 0.
            if (name >= max)
            {
                names.get(i).onNext(name - (max - min));
            }
            else if (name >= min)
            {
                names.get(i).onNext(0);
                numbers.get(i).onNext(0);
            }
        }

        // Clearing the selection keeps a second delete press from removing rows by stale indexes.
        listSelectionEvent.onNext(ImmutableList.of());
        entries.onNext(list);
    }

    private final boolean isNameAndNumberEnabled(LongKey key)
    {
        // Only SPEED_DIAL enables the name and number choice; any other key disables it.
        return key == LongKey.SPEED_DIAL;
    }

    private final SelectedSpeedDial selectedSpeedDial(LongKey key)
    {
        // Maps every long key other than SPEED_DIAL to SEND_MSF.
        return (isNameAndNumberEnabled(key)) ? SelectedSpeedDial.SPEED_DIAL : SelectedSpeedDial.SEND_MSF;
    }
}
