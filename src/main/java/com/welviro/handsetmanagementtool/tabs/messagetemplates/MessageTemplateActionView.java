/*
 * Builds the tab's action bar: two handset buttons and four file and list buttons sit in one
 * OptionField panel that fills this panel. bind pushes each button's clicks into the matching
 * view-model subject. It also lets the view model's enabled flag switch the two handset buttons on
 * and off.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MessageTemplateActionView extends JPanel implements View<MessageTemplateViewModel> {
	private static final long serialVersionUID = -8756281445056134170L;

	/**
	 * Marked transient, so Java serialization of the panel skips this field.
	 */
	private final transient OptionField optionField = new OptionField("Message Templates");

	private final JButton readFromHandset = ButtonFactory.getHandsetReadButton();
	private final JButton writeToHandset = ButtonFactory.getHandsetWriteButton();
	private final JButton readFromFile = ButtonFactory.getFileReadButton("templates");
	private final JButton writeToFile = ButtonFactory.getFileWriteButton("templates");
	private final JButton addNewTemplate = ButtonFactory.getCustomButton("icons/list_add.png", "Add template");
	private final JButton removeTemplate = ButtonFactory.getCustomButton("icons/list_remove.png", "Remove selected template");

	/**
	 * Constructor for Message Template Action View
	 */
	public MessageTemplateActionView() {
		super(new BorderLayout());
		optionField.addReadWriteButton(readFromHandset);
		optionField.addReadWriteButton(writeToHandset);
		optionField.addCustomButton(readFromFile);
		optionField.addCustomButton(addNewTemplate);
		optionField.addCustomButton(writeToFile);
		optionField.addCustomButton(removeTemplate);
		add(optionField.getPanelActionField(), BorderLayout.CENTER);
	}

	@Override
	public void bind(MessageTemplateViewModel viewModel) {
		// Clicks become ActionEvents on the view model's subjects. The view model forwards the
		// file and handset ones to the model, while add and remove edit the template list inside
		// the view model itself.
		RxViewToViewModelBindings.bindSwingView(readFromFile).toViewModel(viewModel.readFromFile);
		RxViewToViewModelBindings.bindSwingView(writeToFile).toViewModel(viewModel.writeToFile);
		RxViewToViewModelBindings.bindSwingView(readFromHandset).toViewModel(viewModel.readFromHandset);
		RxViewToViewModelBindings.bindSwingView(writeToHandset).toViewModel(viewModel.writeToHandset);
		RxViewToViewModelBindings.bindSwingView(addNewTemplate).toViewModel(viewModel.addNewTemplate);
		RxViewToViewModelBindings.bindSwingView(removeTemplate).toViewModel(viewModel.removeTemplate);
		// Both handset buttons follow the same boolean stream, which the view model feeds from the
		// busy handler, so they are disabled together; the other four buttons get no such binding
		// here.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromHandset);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToHandset);
	}
}
