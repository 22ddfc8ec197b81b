/*
 * Groups the device-info and firmware-update view-models for the tab and connects both to the same
 * tab model.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;

import javax.inject.Inject;

public class TabDeviceInfoViewModel extends AbstractViewModel<TabDeviceInfoModel> {

    private final DeviceInfoViewModel deviceInfoViewModel;
    private final FirmwareUpdateViewModel firmwareUpdateViewModel;

    @Inject
    public TabDeviceInfoViewModel(DeviceInfoViewModel deviceInfoViewModel, FirmwareUpdateViewModel firmwareUpdateViewModel) {
        this.deviceInfoViewModel = deviceInfoViewModel;
        this.firmwareUpdateViewModel = firmwareUpdateViewModel;
    }
    
    public DeviceInfoViewModel getDeviceInfoViewModel(){
        return deviceInfoViewModel;
    }
    
    public FirmwareUpdateViewModel getFirmwareUpdateViewModel(){
        return firmwareUpdateViewModel;
    }
    
    @Override
    public void connectTo(TabDeviceInfoModel model) {
        getDeviceInfoViewModel().connectTo(model);
        getFirmwareUpdateViewModel().connectTo(model);
        
        // Maps each busy state that the handler publishes to whether handset buttons may be
        // enabled. The result feeds buttonEnabled(), which the action view binds to its read
        // button.
        model.getBusyHandler().publisher.map(Busy::isHandsetButtonEnabled).subscribe(buttonEnabled());
    }

}
