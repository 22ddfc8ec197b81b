/*
 * Builds the phone book action bar: six icon buttons placed in an OptionField whose panel fills
 * the centre of this BorderLayout panel. bind connects each button's clicks to its matching
 * view-model event. It also ties the enabled state of the two handset buttons to the view model's
 * buttonEnabled() stream, so the buttons reach the view model only after bind has been called.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

  public class PhoneBookActionView extends JPanel implements View<PhoneBookViewModel> {
    private static final long serialVersionUID = -5693407648860634552L;
    private final transient OptionField optionField = new OptionField("Phone book");
    private final JButton writeToHandset = ButtonFactory.getHandsetWriteButton();
    private final JButton readFromHandset = ButtonFactory.getHandsetReadButton();
    private final JButton writeToFile = ButtonFactory.getFileWriteButton("phone book");
    private final JButton readFromFile = ButtonFactory.getFileReadButton("phone book");
    private final JButton addContact = ButtonFactory.getCustomButton("icons/contact_add.png", "Add new contact");
    private final JButton deleteContact = ButtonFactory.getCustomButton("icons/contact_remove.png", "Delete selected contact");

    public PhoneBookActionView() {
      super(new BorderLayout());
      // The two handset buttons are added as read/write buttons, and the four file and contact
      // buttons are added as custom buttons.
      optionField.addReadWriteButton(readFromHandset);
      optionField.addReadWriteButton(writeToHandset);
      optionField.addCustomButton(readFromFile);
      optionField.addCustomButton(addContact);
      optionField.addCustomButton(writeToFile);
      optionField.addCustomButton(deleteContact);
      add(optionField.getPanelActionField(), BorderLayout.CENTER);
    }

    @Override
    public void bind(PhoneBookViewModel viewModel) {
      RxViewToViewModelBindings.bindSwingView(readFromFile).toViewModel(viewModel.readFileEvent);
      RxViewToViewModelBindings.bindSwingView(readFromHandset).toViewModel(viewModel.readHandsetEvent);
      RxViewToViewModelBindings.bindSwingView(writeToFile).toViewModel(viewModel.writeFileEvent);
      RxViewToViewModelBindings.bindSwingView(writeToHandset).toViewModel(viewModel.writeHandsetEvent);
      RxViewToViewModelBindings.bindSwingView(addContact).toViewModel(viewModel.addContactEvent);
      RxViewToViewModelBindings.bindSwingView(deleteContact).toViewModel(viewModel.deleteContactEvent);
      // Only the handset read and write buttons follow buttonEnabled(); the file and contact
      // buttons keep their own enabled state.
      RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromHandset);
      RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToHandset);
    }
  }
