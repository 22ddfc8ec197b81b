/*
 * Shows a titled "Tones" panel with a label and a combo box for the minimum ring time, laid out in
 * two columns of a GridBagLayout. bind links the combo box to a ToneViewModel in both directions:
 * the value list replaces the combo model, the chosen index flows back to the view model, the view
 * model's index selects the item, and the enabled flag switches the combo box on and off.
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

public class ToneView extends JPanel implements View<ToneViewModel> {
	private static final long serialVersionUID = -6880172817882928787L;

	private final JComboBox<String> minimumRingtime = new JComboBox<>();

	public ToneView() {
		setLayout(new GridBagLayout());
		Constraints c = new Constraints();

		JLabel minRingTime = new JLabel("Min ring time");
		minRingTime.setToolTipText("Minimum ring time");
		add(minRingTime, c.setAnchor(GridBagConstraints.LINE_START).get());
		// nextColumn puts the combo box in the column to the right of the label, and horizontal
		// fill stretches it across its cell.
		add(minimumRingtime, c.setAnchor(GridBagConstraints.LINE_END).setFill(GridBagConstraints.HORIZONTAL).nextColumn().get());

		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Tones")));
	}

	@Override
	public void bind(ToneViewModel viewModel) {
		bindViewModel(viewModel.minimumRingTimeValues())
				.toAction(e -> minimumRingtime.setModel(new DefaultListComboBoxModel<>(e)));
		bindComboBoxIndex(minimumRingtime)
				.toViewModel(viewModel.selectedMinimumRingTime());
		bindViewModel(viewModel.selectedMinimumRingTime())
				.toAction(minimumRingtime::setSelectedIndex);
		bindViewModelBoolean(viewModel.enabled)
				.toSwingViewEnabledPropertyOf(minimumRingtime);

	}
}
