/*
 * Builds the tab's bottom action bar with a read button, a firmware file picker and an update
 * button, all placed inside an OptionField panel. Binding routes each button's clicks into the
 * device-info view-model's event subjects. It also lets the busy state enable or disable the read
 * button.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.gui.ButtonFactory;
import com.welviro.handsetmanagementtool.gui.OptionField;
import com.welviro.handsetmanagementtool.tabs.View;
import com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings;
import com.welviro.handsetmanagementtool.utils.RxViewToViewModelBindings;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class TabDeviceInfoActionView extends JPanel implements View<TabDeviceInfoViewModel> {

    private static final long serialVersionUID = 6556383916914710045L;
    private final transient OptionField optionField = new OptionField("Device Info and Firmware Update");
    private final JButton readButton = ButtonFactory.getHandsetReadButton();
    private final JButton pickFile = ButtonFactory.getCustomButton("icons/file_data.png", "Choose firmware file");
    private final JButton updateFirmware = ButtonFactory.getCustomButton("icons/handset_arrow_update.png", "Update firmware in handset");

    public TabDeviceInfoActionView() {
        super(new BorderLayout());
        optionField.addReadWriteButton(readButton);
        optionField.addCustomButton(pickFile);
        optionField.addCustomButton(updateFirmware);
        add(optionField.getPanelActionField(), BorderLayout.CENTER);
    }

    @Override
    public void bind(TabDeviceInfoViewModel viewModel) {
        // All three buttons feed DeviceInfoViewModel, not FirmwareUpdateViewModel. The update
        // button goes to writeButtonEvent and the file picker goes to selectFirmwareEvent.
        RxViewToViewModelBindings.bindSwingView(readButton).toViewModel(viewModel.getDeviceInfoViewModel().readButtonEvent);
        RxViewToViewModelBindings.bindSwingView(updateFirmware).toViewModel(viewModel.getDeviceInfoViewModel().writeButtonEvent);
        RxViewToViewModelBindings.bindSwingView(pickFile).toViewModel(viewModel.getDeviceInfoViewModel().selectFirmwareEvent);

        // Only the read button follows buttonEnabled(). This binding leaves the enabled state of
        // the file picker and update button untouched.
        RxViewModelToViewBindings.bindViewModelBoolean(viewModel.buttonEnabled()).toSwingViewEnabledPropertyOf(readButton);
    }

}
