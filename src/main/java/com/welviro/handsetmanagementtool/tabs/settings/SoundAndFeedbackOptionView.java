/*
 * A Swing form of three labelled combo boxes (ringing volume, ringing tone and alerting volume)
 * plus a vibrate check box, laid out as label and control pairs in two grid columns. bind replaces
 * each combo box's model whenever the view model publishes a new value list, and binds each
 * selected index and the vibrate flag in both directions. Selections are exchanged as list
 * indexes, so the view model's index subjects must point into the value list it last published.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.swing.DefaultListComboBoxModel;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SoundAndFeedbackOptionView extends JPanel implements View<SoundAndFeedbackOptionViewModel> {

    private static final long serialVersionUID = 4358782712031705921L;

    private final JComboBox<Integer> ringingVolume = new JComboBox<>();
    private final JComboBox<Integer> ringingTone = new JComboBox<>();
    private final JComboBox<Integer> alertingVolume = new JComboBox<>();
    private final JCheckBox vibrateOn = new JCheckBox("Enabled");

    public SoundAndFeedbackOptionView() {
        super(new GridBagLayout());
        final Constraints constraints = new Constraints();

        final JLabel labelAlertingVolume = new JLabel("Alerting volume:");
        final JLabel labelRingingVolume = new JLabel("Ringing volume:");
        final JLabel labelRingingTone = new JLabel("Ringing tone:");

        // Gives every label the preferred size of the longest text, so the controls in the second
        // column line up.
        labelRingingVolume.setPreferredSize(labelAlertingVolume.getPreferredSize());
        labelRingingTone.setPreferredSize(labelAlertingVolume.getPreferredSize());

        add(labelRingingVolume, constraints.setAnchor(GridBagConstraints.LINE_START).get());
        // The control goes in the next column, anchored to the line end and stretched horizontally
        // to fill the cell.
        add(ringingVolume, constraints.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn().get());

        // Fill is reset to NONE because the same constraints object still holds the horizontal
        // fill set for the control above.
        add(labelRingingTone, constraints.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.NONE).nextRow().get());
        add(ringingTone, constraints.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn().get());

        add(labelAlertingVolume, constraints.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.NONE).nextRow().get());
        add(alertingVolume, constraints.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn().get());

        add(new JLabel("Vibrate:"), constraints.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.NONE).nextRow().get());
        // No fill is set here, so the check box keeps the NONE given to its label.
        add(vibrateOn, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());

        // Adds an empty 5-pixel margin on all four sides.
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    @Override
    public void bind(final SoundAndFeedbackOptionViewModel viewModel) {
        // ViewModel to View
        RxViewModelToViewBindings.bindViewModel(viewModel.alertingVolumeValues()).toAction(l -> alertingVolume.setModel(new DefaultListComboBoxModel<>(l)));
        // Each new list builds a new combo box model in place of the old one, so the current
        // selection must be applied again afterwards.
        RxViewModelToViewBindings.bindViewModel(viewModel.ringingToneValues()).toAction(l -> ringingTone.setModel(new DefaultListComboBoxModel<>(l)));
        RxViewModelToViewBindings.bindViewModel(viewModel.ringingVolumeValues()).toAction(l -> ringingVolume.setModel(new DefaultListComboBoxModel<>(l)));

        // These bindings come after the list bindings. JComboBox.setSelectedIndex throws
        // IllegalArgumentException for an index below -1 or not less than the model size, so an
        // index beyond the published list fails.
        RxViewModelToViewBindings.bindViewModel(viewModel.selectedAlertingVolume()).toAction(alertingVolume::setSelectedIndex);
        RxViewModelToViewBindings.bindViewModel(viewModel.selectedRingingTone()).toAction(ringingTone::setSelectedIndex);
        RxViewModelToViewBindings.bindViewModel(viewModel.selectedRingingVolume()).toAction(ringingVolume::setSelectedIndex);

        RxViewModelToViewBindings.bindViewModel(viewModel.vibrate()).toAction(vibrateOn::setSelected);

        // View to ViewModel
        RxViewToViewModelBindings.bindComboBoxIndex(alertingVolume).toViewModel(viewModel.selectedAlertingVolume());
        // User choices are sent back as indexes into the current list, not as the Integer values
        // shown.
        RxViewToViewModelBindings.bindComboBoxIndex(ringingTone).toViewModel(viewModel.selectedRingingTone());
        RxViewToViewModelBindings.bindComboBoxIndex(ringingVolume).toViewModel(viewModel.selectedRingingVolume());

        // The check box and the vibrate subject follow each other in both directions.
        RxViewToViewModelBindings.bindSwingView(vibrateOn).toViewModel(viewModel.vibrate());

    }

}
