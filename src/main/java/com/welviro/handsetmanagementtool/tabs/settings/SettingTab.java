/*
 * Settings tab entry: supplies its view, name and icon path, and at construction links the view,
 * view model and model.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.handsetmanagementtool.model.IconPath;
import com.welviro.handsetmanagementtool.tabs.Tab;

import javax.inject.Inject;

public class SettingTab implements Tab<TabSettingsView>
{
	private static final String TAB_NAME = "Settings";
	private static final IconPath PATH = IconPath.of("icons/settings2.png");
	private final TabSettingsView view;


	@Inject
	public SettingTab(TabSettingsView view, SettingsViewModel viewModel, SettingsModel model)
	{
		this.view = view;

		// The view is bound before the view model connects, so its subscriptions exist before any
		// model messages are routed.
		view.bind(viewModel);
		viewModel.connectTo(model);
	}


	@Override
	public TabSettingsView getView()
	{
		return view;
	}


	@Override
	public String getName()
	{
		return TAB_NAME;
	}


	@Override
	public IconPath getIconPath()
	{
		return PATH;
	}
}
