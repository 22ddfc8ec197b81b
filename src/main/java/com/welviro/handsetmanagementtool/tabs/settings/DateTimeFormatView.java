/*
 * Swing panel with two labelled combo boxes, one for the time format and one for the date format,
 * in a two-column grid under a titled border. bind fills each box from the
 * DateTimeFormatViewModel's value lists and then links the selected index both ways. A user pick
 * writes the index into selectedTime or selectedDate, and a new index from the view model selects
 * the matching entry.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindComboBoxIndex;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.swing.DefaultListComboBoxModel;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * UI class displaying the date/time format options
 */
public class DateTimeFormatView extends JPanel implements View<DateTimeFormatViewModel> {

    private static final long serialVersionUID = 6936968839420774865L;
    private final JComboBox<String> timeFormat = new JComboBox<>();
    private final JComboBox<String> dateFormat = new JComboBox<>();

    /**
     * Creates a new instance;
     */
    public DateTimeFormatView() {
        super(new GridBagLayout());
        final Constraints constraints = new Constraints();

        // Labels go in the left column, anchored to the line start; each combo box sits in the
        // right column, anchored to the line end and stretched horizontally.
        add(new JLabel("Time format:"), constraints.setAnchor(GridBagConstraints.LINE_START).get());
        add(this.timeFormat,
                constraints.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn()
                        .get());

        // Fill is set back to NONE for the second label, so only the combo boxes stretch.
        add(new JLabel("Date format:"),
                constraints.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.NONE).nextRow().get());
        add(this.dateFormat,
                constraints.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn()
                        .get());

        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Time and date")));
    }

    @Override
    public void bind(final DateTimeFormatViewModel viewModel) {

        /* bindings vm -> view */

        bindViewModel(viewModel.dateFormatValues())
                .toAction(values -> this.dateFormat.setModel(new DefaultListComboBoxModel<>(values)));

        // The option lists are bound first, so the later index bindings select entries in a model
        // that already holds them.
        bindViewModel(viewModel.timeFormatValues())
                .toAction(values -> this.timeFormat.setModel(new DefaultListComboBoxModel<String>(values)));

        /* bindings view -> vm */

        bindComboBoxIndex(this.dateFormat).toViewModel(viewModel.selectedDate());
        // A selection in either box is published as its index, not its text.
        bindComboBoxIndex(this.timeFormat).toViewModel(viewModel.selectedTime());

        /* bindings vm -> view */

        bindViewModel(viewModel.selectedDate()).toAction(this.dateFormat::setSelectedIndex);
        // Each published index goes to setSelectedIndex, so an index of -1 leaves the box with
        // nothing selected.
        bindViewModel(viewModel.selectedTime()).toAction(this.timeFormat::setSelectedIndex);
    }

}
