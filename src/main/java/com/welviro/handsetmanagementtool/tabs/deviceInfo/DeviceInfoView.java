/*
 * Shows the seven device details as a two-column grid of caption and value labels under a "Device
 * Info" border. Each value label stays empty until bind ties it to the matching view-model
 * subject, which then drives that label's text.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelString;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeviceInfoView extends JPanel implements View<DeviceInfoViewModel> {
	private static final long serialVersionUID = 8753884646162732815L;

	private final JLabel productNameLabel = new JLabel();
	private final JLabel modelNumberLabel = new JLabel();
	private final JLabel ipeiLabel = new JLabel();
	private final JLabel hardwarePcsLabel = new JLabel();
	private final JLabel softwarePartNumberLabel = new JLabel();
	private final JLabel softwarePcsLabel = new JLabel();
	private final JLabel pidLabel = new JLabel();

	public DeviceInfoView() {
		// Zero rows with two columns lets the grid add one row per caption/value pair, with 30
		// pixels between rows.
		setLayout(new GridLayout(0, 2, 0, 30));
		Gui.setPanelBorder(this, 16, 10, 0, 10, 5, 5, 5, 5, "Device Info");

		// set the preferred width of the product name label from the current font
		int productNameWidth = productNameLabel.getFontMetrics(productNameLabel.getFont())
				.stringWidth("DDDD DDDD DDDD DDDD");
		// The width of the 19-character sample string gives the value column room for a product
		// name about that long.
		productNameLabel.setPreferredSize(new Dimension(productNameWidth, productNameLabel.getHeight()));

		// Captions and values are added in pairs, left then right, so the add order decides which
		// caption sits beside which value.
		add(new JLabel("Product Name:"));
		add(this.productNameLabel);

		add(new JLabel("Model Number:"));
		add(this.modelNumberLabel);

		add(new JLabel("IPEI:"));
		add(this.ipeiLabel);

		add(new JLabel("Hardware PCS:"));
		add(this.hardwarePcsLabel);

		add(new JLabel("SW Part Number:"));
		add(this.softwarePartNumberLabel);

		add(new JLabel("SW PCS:"));
		add(this.softwarePcsLabel);

		add(new JLabel("P-ID:"));
		add(this.pidLabel);
	}

	@Override
	public void bind(DeviceInfoViewModel viewModel) {
		// Each subject drives only its own label, so the order of these bindings does not matter.
		bindViewModelString(viewModel.hardwarePCS).toSwingViewLabel(hardwarePcsLabel);
		bindViewModelString(viewModel.ipei).toSwingViewLabel(ipeiLabel);
		bindViewModelString(viewModel.modelNumber).toSwingViewLabel(modelNumberLabel);
		bindViewModelString(viewModel.productionID).toSwingViewLabel(pidLabel);
		bindViewModelString(viewModel.softwarePartNumber).toSwingViewLabel(softwarePartNumberLabel);
		bindViewModelString(viewModel.softwarePCS).toSwingViewLabel(softwarePcsLabel);
		bindViewModelString(viewModel.productName).toSwingViewLabel(productNameLabel);
	}
}
