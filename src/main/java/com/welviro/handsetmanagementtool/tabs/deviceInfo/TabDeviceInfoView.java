/*
 * Lays out the device information tab: the device-info panel and the firmware-update panel sit
 * side by side inside a scroll pane, with the action bar fixed below them. Binding passes each
 * child the part of the tab view-model it uses.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabDeviceInfoView extends JPanel implements View<TabDeviceInfoViewModel> {

    private static final long serialVersionUID = 8987594416290345139L;
    private final DeviceInfoView deviceInfoView;
    private final FirmwareUpdateView firmwareUpdateView;
    private final TabDeviceInfoActionView deviceInfoActionView;

    @Inject
    public TabDeviceInfoView(DeviceInfoView deviceInfoView, FirmwareUpdateView firmwareUpdateView, TabDeviceInfoActionView deviceInfoFirmwareOptionView) {
        super();
        this.deviceInfoView = deviceInfoView;
        this.firmwareUpdateView = firmwareUpdateView;
        this.deviceInfoActionView = deviceInfoFirmwareOptionView;

        // The two panels go into an inner panel so the scroll pane scrolls them while the action
        // bar at SOUTH stays in view.
        final JPanel newPanel = new JPanel(new BorderLayout());
        setLayout(new BorderLayout());
        JPanel panel = Gui.addPanelFirstHorizontal(newPanel, deviceInfoView);
        Gui.addPanelNextHorizontal(panel, firmwareUpdateView);

        final JScrollPane scrollPanel = new JScrollPane(newPanel);
        add(scrollPanel, BorderLayout.CENTER);
        add(deviceInfoFirmwareOptionView, BorderLayout.SOUTH);

    }

    @Override
    public void bind(TabDeviceInfoViewModel viewModel) {
        deviceInfoView.bind(viewModel.getDeviceInfoViewModel());
        firmwareUpdateView.bind(viewModel.getFirmwareUpdateViewModel());
        // The action view takes the whole tab view-model because it needs both the device-info
        // events and buttonEnabled().
        deviceInfoActionView.bind(viewModel);
    }

}
