/*
 * Swing panel for the backlight, with a dimming combo box across the top and a labelled delay
 * combo box below it. bind fills both boxes from the BacklightViewModel's value lists, selects the
 * stored indices, and sends user selections back into the same subjects as indices.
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
 * UI class displaying backlight settings
 */
public class BacklightView extends JPanel implements View<BacklightViewModel> {

    private static final long serialVersionUID = -8554506614681310911L;
    private final JComboBox<String> backlightDimmed = new JComboBox<>();
    /**
     * Delay entries are integers, unlike the text entries of the dimming box; the view model
     * matches them against handset values.
     */
    private final JComboBox<Integer> backlightDelay = new JComboBox<>();

    /**
     * Creates a new instance;
     */
    public BacklightView() {

        super(new GridBagLayout());

        final Constraints constraints = new Constraints();

        // The dimming box spans both columns and stretches horizontally, so it covers the label
        // and the delay box beneath it.
        add(this.backlightDimmed, constraints.setWidth(2).setFill(GridBagConstraints.HORIZONTAL).get());

        // Fill and width are reset here, so the label row uses single, unstretched cells.
        add(new JLabel("Delay: "), constraints.setFill(GridBagConstraints.NONE).setWidth(1).nextRow().get());
        // The delay box is anchored to the line end of its cell, opposite the label on the left.
        add(this.backlightDelay, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());

        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Backlight")));
    }

    @Override
    public void bind(final BacklightViewModel viewModel) {

        /* bindings vm -> view */

        bindViewModel(viewModel.delayValues())
                .toAction(values -> this.backlightDelay.setModel(new DefaultListComboBoxModel<>(values)));
        // Both lists are bound before the selected indices, so each index is applied to a model
        // that already holds its values.
        bindViewModel(viewModel.dimmingValues())
                .toAction(values -> this.backlightDimmed.setModel(new DefaultListComboBoxModel<>(values)));

        bindViewModel(viewModel.selectedDimming()).toAction(this.backlightDimmed::setSelectedIndex);
        bindViewModel(viewModel.selectedDelay()).toAction(this.backlightDelay::setSelectedIndex);

        /* bindings view -> vm */

        bindComboBoxIndex(this.backlightDimmed).toViewModel(viewModel.selectedDimming());
        // User changes to either box write the new index back into selectedDimming or
        // selectedDelay, which the bindings above then reflect.
        bindComboBoxIndex(this.backlightDelay).toViewModel(viewModel.selectedDelay());

    }
}
