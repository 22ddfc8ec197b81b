/*
 * Swing panel for the status area, with a centered label on top, a progress bar in the middle and
 * an Abort button on the left that starts disabled. The constructor only builds the layout. bind
 * then wires the panel to a StatusViewModel: clicks go to the view model, and its text, value,
 * maximum, indeterminate flag and abort-enabled state are pushed into the widgets.
 */
package com.welviro.handsetmanagementtool.frame;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatusView extends JPanel implements View<StatusViewModel>{
	private static final Logger LOGGER = LoggerFactory.getLogger(StatusView.class);
	private static final long serialVersionUID = -2240219803641012656L;
	
	private final JProgressBar statusBar = new JProgressBar(0, 100);
	private final JLabel statusText = new JLabel("Idle");
	private final JButton abortButton = new JButton("Abort");


	public StatusView() {
		super();
		
		this.setLayout(new BorderLayout(5, 0));
		// Titles the panel "Status:" and applies the numeric insets through the shared GUI helper.
		Gui.setPanelBorder(this, 0, 5, 0, 5, 0, 0, 0, 0, "Status:");
		this.statusText.setHorizontalAlignment(SwingConstants.CENTER);
		this.add(statusText, BorderLayout.NORTH);
		this.add(statusBar, BorderLayout.CENTER);
		this.abortButton.setEnabled(false);
		this.add(this.abortButton, BorderLayout.WEST);
		// Fixes the preferred width at 400 pixels and keeps the height computed from the children
		// already added, so this line must stay after the add calls.
		this.setPreferredSize(new Dimension(400, this.getPreferredSize().height));
	}
	
	
	@Override
	public void bind(StatusViewModel viewModel) {
		// Each click is published to abortButtonEvent, which StatusViewModel turns into an
		// asynchronous abort.
		RxViewToViewModelBindings.bindSwingView(abortButton).toViewModel(viewModel.abortButtonEvent);
		RxViewModelToViewBindings.bindViewModelString(viewModel.progressText).toSwingViewLabel(this.statusText);
		RxViewModelToViewBindings.bindViewModel(viewModel.progressIndeterminate).toAction(statusBar::setIndeterminate);
		// The same text drives both the label above and the progress bar's own string.
		RxViewModelToViewBindings.bindViewModel(viewModel.progressText).toAction(statusBar::setString);
		RxViewModelToViewBindings.bindViewModel(viewModel.progressValue).toAction(statusBar::setValue);
		RxViewModelToViewBindings.bindViewModel(viewModel.progressMaxValue).toAction(statusBar::setMaximum);
		// From here on, abortButtonEnabled alone decides whether the button is clickable,
		// replacing the disabled state set in the constructor.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.abortButtonEnabled).toSwingViewEnabledPropertyOf(abortButton);

	}

}
