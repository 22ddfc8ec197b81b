/*
 * Builds the logo tab's action panel, an option field with read and write buttons plus a button
 * for loading a logo image, placed in the centre of a border layout. Binding sends each button's
 * clicks to the matching view-model trigger. It also ties the enabled state of the read and write
 * buttons to the view model's buttonEnabled stream, while the load button's enabled state is left
 * unbound.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class LogoOptionField extends JPanel implements View<LogoViewModel> {

	private static final long serialVersionUID = -585347243636062017L;
	/**
	 * Marked transient so that Java serialization of this panel skips the option field.
	 */
	private final transient OptionField of = new OptionField("Logo and Standby Text");
	private final JButton readFromHandset = ButtonFactory.getHandsetReadButton();
	private final JButton writeToHandset = ButtonFactory.getHandsetWriteButton();
	private final JButton loadCustomLogo = ButtonFactory.getCustomButton("icons/picture_read.png", "Load custom logo from file");

	public LogoOptionField() {
		of.addReadWriteButton(readFromHandset);
		of.addReadWriteButton(writeToHandset);
		of.addCustomButton(loadCustomLogo);
		this.setLayout(new BorderLayout());
		this.add(of.getPanelActionField(), BorderLayout.CENTER);
	}

	@Override
	public void bind(LogoViewModel viewModel) {
		RxViewToViewModelBindings.bindSwingView(loadCustomLogo).toViewModel(viewModel.readFromFile);
		RxViewToViewModelBindings.bindSwingView(readFromHandset).toViewModel(viewModel.readFromHandset);
		RxViewToViewModelBindings.bindSwingView(writeToHandset).toViewModel(viewModel.writeToHandset);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromHandset);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToHandset);
	}
}
