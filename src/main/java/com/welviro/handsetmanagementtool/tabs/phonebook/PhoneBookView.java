/*
 * Shows a phone book table beside a list of ten speed dial keys and keeps both in step with a
 * PhoneBookViewModel through Rx streams. The constructor only builds and lays out the Swing
 * components; bind must be called afterwards to connect them to the view model's subjects. For
 * each key, the name combo's chosen index flows into the matching names subject. Each change of
 * that index rebuilds the number combo from the chosen entry's numbers, and the number index flows
 * back into the numbers subject. Enabled flags and setting labels are pushed from the view model
 * into the combos and labels with the same index.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.collect.ImmutableList;
import com.welviro.common.ListUtils;
import com.welviro.handsetmanagementtool.swing.DefaultListComboBoxModel;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import hu.akarnokd.rxjava2.swing.SwingObservable;

import io.reactivex.subjects.BehaviorSubject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each speed dial key i is made of three parallel widgets: name combo i, number combo i and
 * setting label i, which bind pairs with element i of the view model's lists.
 */
public class PhoneBookView extends JPanel implements View<PhoneBookViewModel> {

    private static final long serialVersionUID = 8032098733931304358L;

    private static final Logger LOGGER = LoggerFactory.getLogger(PhoneBookView.class);

    /**
     * Shared by the table, which renders it, and by bind, which fills it with each new entries
     * list through addList.
     */
    private final PhoneBookTableModel phoneBookTableModel = new PhoneBookTableModel();
    private final PhoneBookTable tablePhoneBook = new PhoneBookTable(phoneBookTableModel);
    private final JScrollPane scrollPane = new JScrollPane(tablePhoneBook);
    /**
     * Items are phone book entries; the selected index, not the entry itself, is what bind
     * exchanges with the view model.
     */
    private final JComboBox<MutablePhoneBookEntry> speedDial0Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial1Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial2Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial3Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial4Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial5Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial6Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial7Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial8Name = new JComboBox<>();
    private final JComboBox<MutablePhoneBookEntry> speedDial9Name = new JComboBox<>();
    /**
     * Holds the numbers of whichever entry is chosen in the name combo of the same key; its model
     * is replaced by bindNumber.
     */
    private final JComboBox<String> speedDial0Number = new JComboBox<>();
    private final JComboBox<String> speedDial1Number = new JComboBox<>();
    private final JComboBox<String> speedDial2Number = new JComboBox<>();
    private final JComboBox<String> speedDial3Number = new JComboBox<>();
    private final JComboBox<String> speedDial4Number = new JComboBox<>();
    private final JComboBox<String> speedDial5Number = new JComboBox<>();
    private final JComboBox<String> speedDial6Number = new JComboBox<>();
    private final JComboBox<String> speedDial7Number = new JComboBox<>();
    private final JComboBox<String> speedDial8Number = new JComboBox<>();
    private final JComboBox<String> speedDial9Number = new JComboBox<>();
    /**
     * Text comes from the display value of the key's SelectedSpeedDial.
     */
    private final JLabel speedDialSetting0 = new JLabel();
    private final JLabel speedDialSetting1 = new JLabel();
    private final JLabel speedDialSetting2 = new JLabel();
    private final JLabel speedDialSetting3 = new JLabel();
    private final JLabel speedDialSetting4 = new JLabel();
    private final JLabel speedDialSetting5 = new JLabel();
    private final JLabel speedDialSetting6 = new JLabel();
    private final JLabel speedDialSetting7 = new JLabel();
    private final JLabel speedDialSetting8 = new JLabel();
    private final JLabel speedDialSetting9 = new JLabel();

    public PhoneBookView() {
        super(new BorderLayout());
        // build a speed dial panel
        JPanel speedDialContainer = new JPanel();
        JPanel speedDialPanel = new JPanel();
        speedDialPanel.setLayout(new BorderLayout());

        // add names and numbers to their own panel
        JPanel speedDialTablePanel = new JPanel();
        speedDialTablePanel.setLayout(new BorderLayout());

        // build numbers list and panel
        JPanel speedDialNumberPanel = new JPanel();
        // Zero rows lets the grid grow to any number of rows in one column, with 5 pixel gaps; the
        // header plus ten combos gives eleven rows.
        speedDialNumberPanel.setLayout(new GridLayout(0, 1, 5, 5));
        speedDialNumberPanel.add(new JLabel("Number:"));

        // build names list and panel
        JPanel speedDialNamePanel = new JPanel();
        speedDialNamePanel.setLayout(new GridLayout(0, 1, 5, 5));
        speedDialNamePanel.add(new JLabel("Name:"));

        // build setting list and panel
        JPanel speedDialSendMSFPanel = new JPanel();
        speedDialSendMSFPanel.setLayout(new GridLayout(0, 1, 5, 5));
        // Five pixels of right padding only, separating the setting labels from the name column.
        speedDialSendMSFPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        speedDialSendMSFPanel.add(new JLabel("Setting:"));

        // add speed dials
        ImmutableList<JComboBox<MutablePhoneBookEntry>> speedDialNameList = ImmutableList.of(speedDial0Name, speedDial1Name, speedDial2Name, speedDial3Name, speedDial4Name, speedDial5Name, speedDial6Name,
                speedDial7Name, speedDial8Name, speedDial9Name);
        for (JComboBox<MutablePhoneBookEntry> nameComboBox : speedDialNameList) {
            speedDialNamePanel.add(nameComboBox);
        }

        // add speed dials
        speedDialNumberPanel.add(speedDial0Number);
        speedDialNumberPanel.add(speedDial1Number);
        speedDialNumberPanel.add(speedDial2Number);
        speedDialNumberPanel.add(speedDial3Number);
        speedDialNumberPanel.add(speedDial4Number);
        speedDialNumberPanel.add(speedDial5Number);
        speedDialNumberPanel.add(speedDial6Number);
        speedDialNumberPanel.add(speedDial7Number);
        speedDialNumberPanel.add(speedDial8Number);
        speedDialNumberPanel.add(speedDial9Number);

        ImmutableList<JLabel> speedDialSettingList = ImmutableList.of(speedDialSetting0, speedDialSetting1, speedDialSetting2, speedDialSetting3, speedDialSetting4, speedDialSetting5, speedDialSetting6,
                speedDialSetting7, speedDialSetting8, speedDialSetting9);
        for (JLabel settingLabel : speedDialSettingList) {
            speedDialSendMSFPanel.add(settingLabel);
        }

        // add labels
        JPanel speedDialKeyPanel = new JPanel();
        // Same one-column grid as the other columns, so its header plus ten key labels line up row
        // by row with the combos and setting labels.
        speedDialKeyPanel.setLayout(new GridLayout(0, 1, 5, 5));
        speedDialKeyPanel.add(new JLabel("Key:   "));
        speedDialKeyPanel.add(new JLabel("0:"));
        speedDialKeyPanel.add(new JLabel("1:"));
        speedDialKeyPanel.add(new JLabel("2:"));
        speedDialKeyPanel.add(new JLabel("3:"));
        speedDialKeyPanel.add(new JLabel("4:"));
        speedDialKeyPanel.add(new JLabel("5:"));
        speedDialKeyPanel.add(new JLabel("6:"));
        speedDialKeyPanel.add(new JLabel("7:"));
        speedDialKeyPanel.add(new JLabel("8:"));
        speedDialKeyPanel.add(new JLabel("9:"));

        // Keys go to the left, setting labels to the centre and the name and number columns to the
        // right.
        speedDialPanel.add(speedDialKeyPanel, BorderLayout.WEST);
        speedDialTablePanel.add(speedDialNamePanel, BorderLayout.WEST);
        speedDialTablePanel.add(speedDialNumberPanel, BorderLayout.EAST);
        speedDialPanel.add(speedDialTablePanel, BorderLayout.EAST);
        speedDialPanel.add(speedDialSendMSFPanel, BorderLayout.CENTER);
        speedDialPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Speed dial list"));
        // The container keeps JPanel's default FlowLayout, which ignores the BorderLayout
        // constraint, so the speed dial panel stays at its preferred size inside the scroll pane.
        speedDialContainer.add(speedDialPanel, BorderLayout.CENTER);

        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BorderLayout());

        // configuring the phone book table
        tablePhoneBook.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        tablePhoneBook.setFillsViewportHeight(false);
        tablePhoneBook.setDragEnabled(false);
        tablePhoneBook.getTableHeader().setReorderingAllowed(false);
        tablePhoneBook.getTableHeader().setResizingAllowed(false);
        tablePhoneBook.setDefaultRenderer(Object.class, new PhoneBookTableCellRenderer());
        // JTable client property that stops the active cell edit when the table loses focus, so a
        // half-typed value is not left in the editor.
        tablePhoneBook.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // wrap the speed dial panel in a scroll pane
        JScrollPane speedDialscrollPane = new JScrollPane(speedDialContainer);

        // build the split pane
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, speedDialscrollPane);
        // When the split pane grows or shrinks, a quarter of the change goes to the table side and
        // three quarters to the speed dial side.
        splitPane.setResizeWeight(0.25);
        splitPane.setContinuousLayout(true);
        splitPane.setDividerSize(10);

        // add the split pane
        add(splitPane, BorderLayout.CENTER);
    }

    @Override
    public void bind(final PhoneBookViewModel viewModel) {
        // Each new entries list is handed to the table model.
        RxViewModelToViewBindings.bindViewModel(viewModel.entries).toAction(phoneBookTableModel::addList);
        // Edits made in the table are forwarded to the view model as table model events.
        RxViewToViewModelBindings.bindJTableChange(tablePhoneBook).toViewModel(viewModel.tableModelEvent);

        // Events still marked as adjusting are dropped, so a drag selection is reported once, when
        // it ends; the selected row indices are then turned into a list.
        SwingObservable.listSelection(tablePhoneBook.getSelectionModel())
                .filter(event -> !event.getValueIsAdjusting())
                .map(ignore -> tablePhoneBook.getSelectedRows())
                .map(rawArray -> ListUtils.from(rawArray))
                .subscribe(viewModel.listSelectionEvent);

        ImmutableList<JComboBox<MutablePhoneBookEntry>> speedDialNames = ImmutableList.of(speedDial0Name, speedDial1Name, speedDial2Name, speedDial3Name, speedDial4Name, speedDial5Name, speedDial6Name,
                speedDial7Name, speedDial8Name, speedDial9Name);

        // The index i also picks a name combo from a ten-element list, so names must have at most
        // ten elements.
        for (int i = 0; i < viewModel.names.size(); i++) {
            JComboBox<MutablePhoneBookEntry> speedDialName = speedDialNames.get(i);
            BehaviorSubject<Integer> selectedNameSubject = viewModel.names.get(i);
            int index = i;
            // Each new entries list rebuilds this combo's model from the subject's current value,
            // not from the emitted list, and then restores the stored index.
            RxViewModelToViewBindings.bindBlockingViewModel(viewModel.entries).toAction(list -> bindName(viewModel.entries, speedDialName, selectedNameSubject),
                    error -> LOGGER.debug("selected speed dial name {} has error {}", index, error));
            // A choice made by the user in the combo is written into the key's name subject as an
            // index.
            RxViewToViewModelBindings.bindComboBoxIndex(speedDialName).toViewModel(selectedNameSubject);
            // The range check skips indices the current model cannot show; for example, -1, or 5
            // with three entries, leaves the combo as it is.
            RxViewModelToViewBindings.bindBlockingViewModel(selectedNameSubject).toAction(selected -> {
                if (selected >= 0 && selected < speedDialName.getModel().getSize()) {
                    speedDialName.setSelectedIndex(selected);
                }
            }, error -> LOGGER.debug("set speed dial name {} has error {}", index, error));

        }
        ImmutableList<JComboBox<String>> speedDialNumbers = ImmutableList.of(speedDial0Number, speedDial1Number, speedDial2Number, speedDial3Number, speedDial4Number, speedDial5Number, speedDial6Number,
                speedDial7Number, speedDial8Number, speedDial9Number);

        // This loop also reads names.get(i), so numbers must not be longer than names or the ten
        // number combos.
        for (int i = 0; i < viewModel.numbers.size(); i++) {
            JComboBox<String> speedDialNumber = speedDialNumbers.get(i);
            BehaviorSubject<Integer> selectedNameSubject = viewModel.names.get(i);
            BehaviorSubject<Integer> selectedNumberSubject = viewModel.numbers.get(i);
            int index = i;
            // Runs on every change of the key's name index; the number combo is filled with the
            // numbers of the newly chosen entry.
            RxViewModelToViewBindings.bindBlockingViewModel(selectedNameSubject).toAction(selected -> bindNumber(selected, viewModel.entries, speedDialNumber, selectedNumberSubject),
                    error -> LOGGER.debug("selected speed dial number {} has {}", index, error));
            // A choice made by the user in the combo is written into the key's number subject as
            // an index.
            RxViewToViewModelBindings.bindComboBoxIndex(speedDialNumber).toViewModel(selectedNumberSubject);
            // Only the upper bound is checked here; with two numbers, an index of 2 leaves the
            // selection unchanged.
            RxViewModelToViewBindings.bindViewModel(selectedNumberSubject).toAction(ignore -> {
                // the current choice, as an older one may arrive late
                int selected = selectedNumberSubject.getValue();
                if (speedDialNumber.getModel().getSize() > selected) {
                    speedDialNumber.setSelectedIndex(selected);
                }
            }, error -> LOGGER.debug("set speed dial number {} has {}", index, error));
            // Repaints the whole view after every name change for this key.
            selectedNameSubject.subscribe(ignore -> repaint());
        }

        // The name and number combos of one key share the same enabled subject, so they are always
        // enabled or disabled together.
        for (int i = 0; i < viewModel.entryEnabled.size(); i++) {
            BehaviorSubject<Boolean> enabled = viewModel.entryEnabled.get(i);
            JComboBox<MutablePhoneBookEntry> name = speedDialNames.get(i);
            JComboBox<String> number = speedDialNumbers.get(i);
            RxViewModelToViewBindings.bindViewModelBoolean(enabled).toSwingViewEnabledPropertyOf(name);
            RxViewModelToViewBindings.bindViewModelBoolean(enabled).toSwingViewEnabledPropertyOf(number);
        }

        ImmutableList<JLabel> speedDialLabels = ImmutableList.of(speedDialSetting0, speedDialSetting1, speedDialSetting2, speedDialSetting3, speedDialSetting4, speedDialSetting5, speedDialSetting6,
                speedDialSetting7, speedDialSetting8, speedDialSetting9);
        // Each setting change replaces the label text with the setting's display string.
        for (int i = 0; i < viewModel.entrySpeedDial.size(); i++) {
            BehaviorSubject<SelectedSpeedDial> speedDialSetting = viewModel.entrySpeedDial.get(i);
            JLabel speedDialLabel = speedDialLabels.get(i);
            RxViewModelToViewBindings.bindViewModel(speedDialSetting).toAction(setting -> speedDialLabel.setText(setting.getDisplay()));
        }
    }

    /**
     * Replaces the name combo's model with one built from the latest entries and then shows the
     * stored name index through showSelected.
     */
    private final void bindName(BehaviorSubject<List<MutablePhoneBookEntry>> entries, JComboBox<MutablePhoneBookEntry> name, BehaviorSubject<Integer> selected) {
        name.setModel(new DefaultListComboBoxModel<>(entries.getValue()));
        // shows the current choice, without sending it back
        showSelected(name, selected.getValue());
    }

    /**
     * Fills the number combo from the entry at the selected name index. If the index is outside
     * the entries, for example 2 with two entries, nothing changes and the combo keeps its old
     * numbers. Otherwise the stored number index is shown through showSelected.
     */
    private final void bindNumber(int selected, BehaviorSubject<List<MutablePhoneBookEntry>> entries, JComboBox<String> number, BehaviorSubject<Integer> selectedNumber) {
        if (selected >= 0 && selected < entries.getValue().size()) {
            List<String> numbers = entries.getValue().get(selected).getNumbers();
            number.setModel(new DefaultListComboBoxModel<>(numbers));
            showSelected(number, selectedNumber.getValue());
        }
    }

    /**
     * Selects an index only when the combo's model holds it; with a model of size 3, an index of 3
     * or -1 does nothing.
     */
    private static void showSelected(JComboBox<?> combo, int selected) {
        if (selected >= 0 && selected < combo.getModel().getSize()) {
            combo.setSelectedIndex(selected);
        }
    }
}
