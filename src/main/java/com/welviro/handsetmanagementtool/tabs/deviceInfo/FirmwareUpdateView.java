/*
 * Lays out the firmware-update panel in three stacked parts. At the top is the chosen file name in
 * a read-only text field. In the middle, a two-column grid shows software part number, software
 * PCS and handset series. At the bottom is a row of three handset pictures. bind ties the field
 * and labels to the view model's string subjects and sets each picture label's icon whenever its
 * subject emits.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModel;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelString;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FirmwareUpdateView extends JPanel implements View<FirmwareUpdateViewModel> {
	private static final long serialVersionUID = 4986544280050912041L;

	private final JTextField firmwareFileName = new JTextField();
	private final JLabel firmwareFileSoftwarePartNumber = new JLabel();
	private final JLabel firmwareFileSoftwarePCS = new JLabel();
	private final JLabel handsetSeries = new JLabel();
	private final JLabel handsetPicture0 = new JLabel();
	private final JLabel handsetPicture1 = new JLabel();
	private final JLabel handsetPicture2 = new JLabel();

	public FirmwareUpdateView() {
		setLayout(new BorderLayout());
		Gui.setPanelBorder(this, 16, 10, 0, 10, 5, 5, 5, 5, "Firmware Update");

		// the top panel showing the selected file
		JPanel firmwareFilePanel = new JPanel();
		firmwareFilePanel.setLayout(new GridLayout(0, 1, 0, 0));
		firmwareFilePanel.add(new JLabel("File:"));
		// The field only shows the name pushed by the view model and cannot be typed into.
		firmwareFileName.setEditable(false);
		firmwareFilePanel.add(firmwareFileName);

		// the middle firmware information panel
		JPanel firmwareInfoPanel = new JPanel();
		// The grid holds nine components in two columns, so it forms five rows.
		firmwareInfoPanel.setLayout(new GridLayout(0, 2, 0, 10));
		// These two empty labels fill the first row, leaving a blank row above the part number.
		firmwareInfoPanel.add(new JLabel());
		firmwareInfoPanel.add(new JLabel());
		firmwareInfoPanel.add(new JLabel("SW Part Number:  "));
		firmwareInfoPanel.add(firmwareFileSoftwarePartNumber);
		firmwareInfoPanel.add(new JLabel("SW PCS:  "));
		firmwareInfoPanel.add(firmwareFileSoftwarePCS);
		firmwareInfoPanel.add(new JLabel("Handset series:  "));
		firmwareInfoPanel.add(handsetSeries);
		// This single empty label opens a fifth row with nothing visible, adding space below the
		// handset series.
		firmwareInfoPanel.add(new JLabel());

		// the bottom handset image panel
		JPanel firmwareHandsetIconPanel = new JPanel(new FlowLayout());
		// FlowLayout centers the three pictures side by side. A label whose icon is never set
		// shows nothing.
		firmwareHandsetIconPanel.add(handsetPicture0);
		firmwareHandsetIconPanel.add(handsetPicture1);
		firmwareHandsetIconPanel.add(handsetPicture2);

		
		// layout the panels
		JPanel firmwareUpdatePanel = new JPanel();
		firmwareUpdatePanel.setLayout(new BorderLayout());
		firmwareUpdatePanel.add(firmwareFilePanel, BorderLayout.NORTH);
		firmwareUpdatePanel.add(firmwareInfoPanel, BorderLayout.CENTER);
		firmwareUpdatePanel.add(firmwareHandsetIconPanel, BorderLayout.SOUTH);
		
		// In the north slot the inner panel keeps its preferred height instead of stretching to
		// fill the outer panel.
		add(firmwareUpdatePanel, BorderLayout.NORTH);
		
	}
	

	@Override
	public void bind(FirmwareUpdateViewModel viewModel) {
		bindViewModelString(viewModel.firmwareFileName).toSwingViewText(firmwareFileName);
		bindViewModelString(viewModel.firmwareFileSoftwarePartNumber).toSwingViewLabel(firmwareFileSoftwarePartNumber);
		bindViewModelString(viewModel.firmwareFileSoftwarePCS).toSwingViewLabel(firmwareFileSoftwarePCS);
		bindViewModelString(viewModel.handsetSeries).toSwingViewLabel(handsetSeries);

		// The picture subjects carry icons rather than text, so each one sets its label's icon
		// through toAction instead of a string binding.
		bindViewModel(viewModel.handsetPicture0).toAction((icon) -> {handsetPicture0.setIcon(icon);} );
		bindViewModel(viewModel.handsetPicture1).toAction((icon) -> {handsetPicture1.setIcon(icon);} );
		bindViewModel(viewModel.handsetPicture2).toAction((icon) -> {handsetPicture2.setIcon(icon);} );		
		
	}
}
