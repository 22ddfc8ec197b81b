/*
 * Swing panel with two labelled combo boxes for ear and mic gain, framed by a titled border. bind
 * connects each combo to the view model in both directions. The value lists become combo models,
 * the selected-index subjects both drive and follow the combo selection, and the shared enabled
 * flag turns both combos on or off together.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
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

public class EarMicGainOptionView extends JPanel implements View<EarMicGainOptionViewModel> {
	private static final long serialVersionUID = 6817886398892083781L;
	private final JComboBox<String> earGain = new JComboBox<>();
	private final JComboBox<String> micGain = new JComboBox<>();

	public EarMicGainOptionView() {
		super(new GridBagLayout());
		// One Constraints object is reused for every cell, so anchor and fill carry over from cell
		// to cell until they are changed.
		Constraints constraints = new Constraints();

		this.add(new JLabel("Ear gain:"), constraints.setAnchor(GridBagConstraints.LINE_START).get());
		this.add(earGain, constraints.nextColumn().setFill(GridBagConstraints.HORIZONTAL).get());

		// Fill is reset to NONE here because the previous call left it at HORIZONTAL, which would
		// otherwise stretch the label.
		this.add(new JLabel("Mic gain:"), constraints.nextRow().setFill(GridBagConstraints.NONE).get());
		this.add(micGain, constraints.nextColumn().setFill(GridBagConstraints.HORIZONTAL).get());

		this.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Call amplitude")));
	}

	@Override
	public void bind(final EarMicGainOptionViewModel viewModel) {
		// Each new values list replaces the whole combo model instead of editing the existing one.
		bindViewModel(viewModel.earGainValues()).toAction(values -> earGain.setModel(new DefaultListComboBoxModel<>(values)));
		bindViewModel(viewModel.micGainValues()).toAction(values -> micGain.setModel(new DefaultListComboBoxModel<>(values)));

		bindViewModel(viewModel.earGain()).toAction(earGain::setSelectedIndex);
		bindViewModel(viewModel.micGain()).toAction(micGain::setSelectedIndex);

		bindComboBoxIndex(earGain).toViewModel(viewModel.earGain());
		bindComboBoxIndex(micGain).toViewModel(viewModel.micGain());

		// Both combos share the one enabled subject, which the view model ties to its parent's
		// newer15QZ stream.
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(earGain);
		bindViewModelBoolean(viewModel.enabled).toSwingViewEnabledPropertyOf(micGain);
	}
}
