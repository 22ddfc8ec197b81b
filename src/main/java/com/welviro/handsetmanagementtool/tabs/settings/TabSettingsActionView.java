/*
 * Builds the settings tab's action bar: two handset buttons and three custom buttons (read file,
 * default settings, write file) placed in an OptionField panel that fills the centre. bind routes
 * each button's clicks into the matching view-model subject and ties only the two handset buttons
 * to buttonEnabled; the file and default buttons are not linked to that stream.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelBoolean;
import static com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings.bindSwingView;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TabSettingsActionView extends JPanel implements View<SettingsViewModel> {
	private static final long serialVersionUID = 7602836277988930569L;

	/**
	 * Marked transient, so Java serialization of this panel skips it.
	 */
	private final transient OptionField optionField = new OptionField("Setting");
	private final JButton readFromHandset = ButtonFactory.getHandsetReadButton();
	private final JButton writeToHandset = ButtonFactory.getHandsetWriteButton();
	private final JButton readFromFile = ButtonFactory.getFileReadButton("settings");
	private final JButton writeToFile = ButtonFactory.getFileWriteButton("settings");
	private final JButton resetToDefault = ButtonFactory.getCustomButton("icons/settings_default.png", "Default settings");

	public TabSettingsActionView() {
		// The handset buttons are added as read-write buttons, the file and default buttons as
		// custom buttons.
		optionField.addReadWriteButton(readFromHandset);
		optionField.addReadWriteButton(writeToHandset);
		optionField.addCustomButton(readFromFile);
		optionField.addCustomButton(resetToDefault);
		optionField.addCustomButton(writeToFile);

		setLayout(new BorderLayout());
		add(optionField.getPanelActionField(), BorderLayout.CENTER);
	}

	@Override
	public void bind(SettingsViewModel viewModel) {
		bindSwingView(readFromFile).toViewModel(viewModel.readFromFile);
		bindSwingView(writeToFile).toViewModel(viewModel.writeToFile);
		bindSwingView(readFromHandset).toViewModel(viewModel.readFromHandset);
		bindSwingView(writeToHandset).toViewModel(viewModel.writeToHandset);
		bindSwingView(resetToDefault).toViewModel(viewModel.setToDefault);

		// Both handset buttons follow the same buttonEnabled stream, so they are enabled and
		// disabled together.
		bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromHandset);
		bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToHandset);
	}
}
