/*
 * Sets up the device-info tab. On construction it binds the view to the tab view model and
 * connects that view model to the tab model, then serves the view, its fixed name and its icon
 * path.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class DeviceInfoTab implements Tab<TabDeviceInfoView> {
	private static final String TAB_NAME = "Device Info and Firmware Update";
	private static final IconPath PATH = IconPath.of("icons/device_info.png");

	private final TabDeviceInfoView view;

	@Inject
	public DeviceInfoTab(TabDeviceInfoView view, TabDeviceInfoViewModel viewModel, TabDeviceInfoModel model) {
		this.view = view;
		
		view.bind(viewModel);
		viewModel.connectTo(model);
	}

	@Override
	public TabDeviceInfoView getView() {
		return view;
	}

	@Override
	public String getName() {
		return TAB_NAME;
	}

	@Override
	public IconPath getIconPath() {
		return PATH;
	}
}
