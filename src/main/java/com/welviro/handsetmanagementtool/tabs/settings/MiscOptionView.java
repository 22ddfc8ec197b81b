/*
 * Swing panel for the miscellaneous handset options: a language combo box and seven checkboxes
 * laid out on a grid. bind connects each widget both ways to MiscOptionViewModel: widget changes
 * are written into the view model's subjects, and subject values are pushed back to the widgets.
 * Four checkboxes are enabled only while the view model's enabled flag is true.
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
import javax.swing.SwingConstants;

public class MiscOptionView extends JPanel implements View<MiscOptionViewModel>
{
	private static final long serialVersionUID = 7894979904444427137L;

	private final JComboBox<String> language = new JComboBox<>();
	private final JCheckBox economyMode = new JCheckBox("Economy mode");
	private final JCheckBox autoKeyLock = new JCheckBox("Auto key lock");
	private final JCheckBox absentMode = new JCheckBox("Absent in charger");
	private final JCheckBox flashLedOnCall = new JCheckBox("Flash LED on call");
	private final JCheckBox hearingAidCompatible = new JCheckBox("HAC");
	private final JCheckBox missedCallNotification = new JCheckBox("Missed call notification");
	private final JCheckBox noisyEnvironment = new JCheckBox("Noisy environment");


	public MiscOptionView()
	{
		super(new GridBagLayout());

		JLabel languageLabel = new JLabel("Language:");
		Constraints constraints = new Constraints();
		languageLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// The label and combo box share the first row; the checkboxes follow two per row as
		// nextRow and nextColumn alternate, with noisy environment alone on the last row.
		add(languageLabel, constraints.setAnchor(GridBagConstraints.LINE_START).get());
		add(language, constraints.nextColumn().get());

		add(economyMode, constraints.nextRow().get());
		add(autoKeyLock, constraints.nextColumn().get());
		add(absentMode, constraints.nextRow().get());
		add(flashLedOnCall, constraints.nextColumn().get());
		add(hearingAidCompatible, constraints.nextRow().get());
		add(missedCallNotification, constraints.nextColumn().get());
		add(noisyEnvironment, constraints.nextRow().get());

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		hearingAidCompatible.setToolTipText("Hearing aid compatability");
	}


	@Override
	public void bind(MiscOptionViewModel viewModel)
	{
		// The combo's item list is installed first, replacing the whole model each time
		// languageValues emits, so a selected index pushed later has items to refer to;
		// JComboBox.setSelectedIndex rejects an index at or past the item count.
		RxViewModelToViewBindings.bindViewModel(viewModel.languageValues())
				.toAction(list -> language.setModel(new DefaultListComboBoxModel<>(list)));

		// View to view model: the combo writes its selected index, not its text, and each checkbox
		// writes its selected state.
		RxViewToViewModelBindings.bindComboBoxIndex(language).toViewModel(viewModel.language());
		RxViewToViewModelBindings.bindSwingView(absentMode).toViewModel(viewModel.absentMode());
		RxViewToViewModelBindings.bindSwingView(autoKeyLock).toViewModel(viewModel.autoKeyLock());
		RxViewToViewModelBindings.bindSwingView(economyMode).toViewModel(viewModel.economyMode());
		RxViewToViewModelBindings.bindSwingView(flashLedOnCall).toViewModel(viewModel.flashLedOnCall());
		RxViewToViewModelBindings.bindSwingView(hearingAidCompatible).toViewModel(viewModel.hearingAidCompatible());
		RxViewToViewModelBindings.bindSwingView(missedCallNotification)
				.toViewModel(viewModel.missedCallNotification());
		RxViewToViewModelBindings.bindSwingView(noisyEnvironment).toViewModel(viewModel.noisyEnvironment());

		// View model to view: each subject value is applied to its widget, so values read from the
		// handset or set by setDefault appear in the panel.
		RxViewModelToViewBindings.bindViewModel(viewModel.language()).toAction(language::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.absentMode()).toAction(absentMode::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.autoKeyLock()).toAction(autoKeyLock::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.economyMode()).toAction(economyMode::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.flashLedOnCall()).toAction(flashLedOnCall::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.hearingAidCompatible())
				.toAction(hearingAidCompatible::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.missedCallNotification())
				.toAction(missedCallNotification::setSelected);
		RxViewModelToViewBindings.bindViewModel(viewModel.noisyEnvironment()).toAction(noisyEnvironment::setSelected);

		// Only these four options are gated on enabled; the same four are the ones
		// MiscOptionViewModel leaves out of its requests while enabled is false.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.enabled)
				.toSwingViewEnabledPropertyOf(flashLedOnCall);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.enabled)
				.toSwingViewEnabledPropertyOf(hearingAidCompatible);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.enabled)
				.toSwingViewEnabledPropertyOf(missedCallNotification);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.enabled)
				.toSwingViewEnabledPropertyOf(noisyEnvironment);
	}
}
