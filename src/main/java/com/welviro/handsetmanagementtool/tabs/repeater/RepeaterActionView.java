/*
 * Builds the button strip of the repeater tab and binds it to RepeaterViewModel. The constructor
 * puts the two serial buttons (read and write repeater) into the OptionField's read/write group
 * and the two settings-file buttons into its custom group, then shows the OptionField panel in the
 * centre. bind sends each button's clicks to the matching view-model handler.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RepeaterActionView extends JPanel implements View<RepeaterViewModel>{

	private static final long serialVersionUID = -6762389715108552049L;
	private final transient OptionField optionField = new OptionField("Repeater");
	private final JButton writeToRepeater = ButtonFactory.getHandsetWriteButton();
	private final JButton readFromRepeater = ButtonFactory.getHandsetReadButton();
	private final JButton writeToFile = ButtonFactory.getFileWriteButton("repeater settings");
	private final JButton readFromFile = ButtonFactory.getFileReadButton("repeater settings");
	
	public RepeaterActionView() {
		// Gives the two serial buttons repeater wording in place of whatever text the factory set.
		writeToRepeater.setText("Write to "+"repeater");
		readFromRepeater.setText("Read from "+"repeater");
		optionField.addReadWriteButton(readFromRepeater);
		optionField.addReadWriteButton(writeToRepeater);
		optionField.addCustomButton(readFromFile);
		optionField.addCustomButton(writeToFile);
		setLayout(new BorderLayout());
		add(optionField.getPanelActionField(),BorderLayout.CENTER);
	}
	
	@Override
	public void bind(RepeaterViewModel viewModel) {
		RxViewToViewModelBindings.bindSwingView(readFromFile).toViewModel(viewModel.readFromFile);
		RxViewToViewModelBindings.bindSwingView(readFromRepeater).toViewModel(viewModel.readFromRepeater);
		RxViewToViewModelBindings.bindSwingView(writeToFile).toViewModel(viewModel.writeToFile);
		RxViewToViewModelBindings.bindSwingView(writeToRepeater).toViewModel(viewModel.writeToRepeater);
		// Only the two serial buttons follow buttonEnabled. The file buttons have no enabled
		// binding, so loading and saving files is never switched off here.
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readFromRepeater);
		RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(writeToRepeater);
	}

}
