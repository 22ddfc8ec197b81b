/*
 * Combines the device-info and firmware-update models behind the tab's single byte-model
 * interface. Reading from the handset goes to DeviceInfoModel, and writing to the handset starts a
 * firmware update. A loaded file is passed on to FirmwareUpdateModel as the chosen firmware.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.model.AbstractByteModel;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TabDeviceInfoModel extends AbstractByteModel {

    private final FirmwareUpdateModel firmwareUpdateModel;
    private final DeviceInfoModel deviceInfoModel;

    @Inject
    public TabDeviceInfoModel(BusyHandler busyHandler, StatusModel statusModel, FirmwareUpdateModel firmwareUpdateModel, DeviceInfoModel deviceInfoModel) {
        super(busyHandler, statusModel);
        this.firmwareUpdateModel = firmwareUpdateModel;
        this.deviceInfoModel = deviceInfoModel;
    }

    @Override
    public void readFromHandset() {
        deviceInfoModel.readFromHandset();
    }

    @Override
    public void writeToHandset() {
        firmwareUpdateModel.update();
    }

    /**
     * Nothing is saved from this tab, so an empty immutable list is returned.
     */
    @Override
    public List<Byte> getFileContent() {
        return Collections.emptyList();
    }
    
    @Override
    public void handleReadFile(FileLoadResult<Byte> result) {
        firmwareUpdateModel.chooseFirmwareFile(result);
    }

    @Override
    public String[] getFileTypes() {
        return fileTypes;
    }

    /**
     * These are the file extensions offered for loading, covering both the HEX text and the raw
     * binary image that HexToBinConverter accepts.
     */
    private static final String[] fileTypes = {"hsx", "bin"};

    /**
     * Both backup hooks answer false for this tab.
     */
    @Override
    public boolean writeBackup() {
        return false;
    }

    @Override
    public boolean readBackup() {
        return false;
    }

}
