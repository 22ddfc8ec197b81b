/*
 * Swing panel for the alarm key setting, with a combo box of alarm options above a loudspeaker
 * checkbox inside an etched, titled border. bind wires the panel both ways to an
 * AlarmOptionViewModel. The option list, the selected index and the loudspeaker flag flow from the
 * view model into the controls, and user edits flow back into the same subjects. Two boolean
 * subjects decide whether each control is enabled.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindComboBoxIndex;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindSwingView;

import com.welviro.common.Constraints;
import com.welviro.handsetmanagementtool.swing.DefaultListComboBoxModel;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * UI class displaying the options for the alarm key
 */
public class AlarmOptionView extends JPanel implements View<AlarmOptionViewModel> {

    private static final long serialVersionUID = -8577678091833464991L;
    private final JComboBox<String> alarmKeyOption = new JComboBox<>();
    private final JCheckBox alarmKeyLoudspeakerActive = new JCheckBox("Loudspeaker");

    /**
     * Creates a new instance;
     */
    public AlarmOptionView() {
        // GridBagLayout is what the Constraints helper below positions into, one control per row.
        super(new GridBagLayout());

        final Constraints constraints = new Constraints();

        // The option box takes the first row, aligned to the line start, and nextRow places the
        // checkbox directly beneath it.
        add(this.alarmKeyOption, constraints.setAnchor(GridBagConstraints.LINE_START).get());
        add(this.alarmKeyLoudspeakerActive, constraints.nextRow().get());

        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Alarm key")));
    }

    /**
     * The option list is bound before the index bindings, so a selected index is applied to a
     * model that already holds the values. Each value subject is bound both ways, so a user pick
     * reaches the view model, and a value loaded from the handset or restored by setDefault
     * reaches the control.
     */
    @Override
    public void bind(final AlarmOptionViewModel viewModel) {

        /* bindings vm -> view */

        bindViewModel(viewModel.optionValues())
                .toAction(values -> this.alarmKeyOption.setModel(new DefaultListComboBoxModel<>(values)));

        /* bindings view -> vm */

        bindSwingView(this.alarmKeyLoudspeakerActive).toViewModel(viewModel.loudspeaker());
        bindComboBoxIndex(this.alarmKeyOption).toViewModel(viewModel.option());

        /* bindings vm -> view */

        bindViewModel(viewModel.loudspeaker()).toAction(this.alarmKeyLoudspeakerActive::setSelected);
        bindViewModel(viewModel.option()).toAction(this.alarmKeyOption::setSelectedIndex);
        // The checkbox is enabled only while the view model reports a loudspeaker present and
        // option index 1 selected, as derived in AlarmOptionViewModel.connectTo.
        bindViewModelBoolean(viewModel.loudspeakerEnabled).toSwingViewEnabledPropertyOf(this.alarmKeyLoudspeakerActive);
        // The option box follows the parent's alarmKeyEnabled flag, which the view model relays
        // through its enabled subject.
        bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(this.alarmKeyOption);

    }

}
