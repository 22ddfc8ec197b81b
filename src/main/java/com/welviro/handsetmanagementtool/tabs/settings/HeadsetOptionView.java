/*
 * Swing panel for the headset settings: a combo of volume values and an alert checkbox, each
 * behind a label, inside a titled border. bind wires both controls to the view model in both
 * directions and rebuilds the combo model whenever the volume list changes. It also enables or
 * disables both controls from the view model's enabled flag, which follows headset presence.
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
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeadsetOptionView extends JPanel implements View<HeadsetOptionViewModel> {

	private static final long serialVersionUID = 6569853433944732193L;
	private final JComboBox<Integer> headsetVolume = new JComboBox<>();
	private final JCheckBox headsetAlert = new JCheckBox("Enabled");

	public HeadsetOptionView() {
		super(new GridBagLayout());
		// The Constraints object is shared across cells, so the anchor is set explicitly for each
		// one: labels sit at the start of the line and controls at the end.
		Constraints constraints = new Constraints();
		this.add(new JLabel("Volume:"), constraints.setAnchor(GridBagConstraints.LINE_START).get());
		this.add(headsetVolume, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());

		// The anchor is reset to LINE_START before moving to the second row, because the previous
		// cell left it at LINE_END.
		this.add(new JLabel("Alert:"), constraints.setAnchor(GridBagConstraints.LINE_START).nextRow().get());
		this.add(headsetAlert, constraints.setAnchor(GridBagConstraints.LINE_END).nextColumn().get());
		
        this.setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 5, 5, 5),
                        BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(),
                                "Headset"
                        )
                )
        );
	}

	@Override
	public void bind(final HeadsetOptionViewModel viewModel) {
		// The combo holds the Integer volume values, while the view model tracks only the index
		// into them.
		bindViewModel(viewModel.volumeValues()).toAction(volumes -> headsetVolume.setModel(new DefaultListComboBoxModel<>(volumes)));
		bindViewModel(viewModel.alert()).toAction(headsetAlert::setSelected);
		bindViewModel(viewModel.selectedVolume()).toAction(headsetVolume::setSelectedIndex);

		bindSwingView(headsetAlert).toViewModel(viewModel.alert());
		bindComboBoxIndex(headsetVolume).toViewModel(viewModel.selectedVolume());
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(headsetAlert);
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(headsetVolume);
	}
}
