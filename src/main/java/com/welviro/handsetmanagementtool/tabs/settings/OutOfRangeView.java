/*
 * Swing panel for the out-of-range notification setting: an Enabled checkbox above a combo box
 * that picks the notification, inside a titled etched border with a five-pixel margin. bind links
 * both widgets both ways to OutOfRangeViewModel.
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
import javax.swing.JPanel;

public class OutOfRangeView extends JPanel implements View<OutOfRangeViewModel>
{
	private static final long serialVersionUID = 1443693763447476830L;

	private final JComboBox<String> outOfRangeNotification = new JComboBox<>();
	private final JCheckBox outOfRangeActive = new JCheckBox("Enabled");


	public OutOfRangeView()
	{
		super(new GridBagLayout());

		Constraints constraints = new Constraints();

		add(outOfRangeActive, constraints.setAnchor(GridBagConstraints.LINE_START).get());
		add(outOfRangeNotification, constraints.nextRow().get());

		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Out of range")));
	}


	@Override
	public void bind(OutOfRangeViewModel viewModel)
	{
		// The item list is installed before the selected index is bound, so the index pushed from
		// the view model has items to point at.
		RxViewModelToViewBindings.bindViewModel(viewModel.notificationValues())
				.toAction(list -> outOfRangeNotification.setModel(new DefaultListComboBoxModel<>(list)));

		RxViewToViewModelBindings.bindComboBoxIndex(outOfRangeNotification)
				.toViewModel(viewModel.selectedNotification());
		RxViewToViewModelBindings.bindSwingView(outOfRangeActive).toViewModel(viewModel.active());

		RxViewModelToViewBindings.bindViewModel(viewModel.selectedNotification())
				.toAction(outOfRangeNotification::setSelectedIndex);
		RxViewModelToViewBindings.bindViewModel(viewModel.active()).toAction(outOfRangeActive::setSelected);

		// The combo box is enabled only while active is true; unchecking Enabled greys it out
		// without changing its selection.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.active())
				.toSwingViewEnabledPropertyOf(outOfRangeNotification);
	}
}
