/*
 * Guice module that collects nine tab implementations into a multibound Set<Tab<?>>, so any class
 * that injects that set receives one instance of each. Guice keeps the elements in the order the
 * addBinding calls are made, so consumers iterating the set see the tabs in exactly the order
 * listed here.
 */
package com.welviro.handsetmanagementtool.di;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.welviro.handsetmanagementtool.tabs.Tab;
import com.welviro.handsetmanagementtool.tabs.backup.BackupTab;
import com.welviro.handsetmanagementtool.tabs.broadcastgroups.BroadcastGroupTab;
import com.welviro.handsetmanagementtool.tabs.deviceInfo.DeviceInfoTab;
import com.welviro.handsetmanagementtool.tabs.helpPage.HelpTab;
import com.welviro.handsetmanagementtool.tabs.logo.LogoTab;
import com.welviro.handsetmanagementtool.tabs.messagetemplates.MessageTemplateTab;
import com.welviro.handsetmanagementtool.tabs.phonebook.PhonebookTab;
import com.welviro.handsetmanagementtool.tabs.repeater.RepeaterTab;
import com.welviro.handsetmanagementtool.tabs.settings.SettingTab;

public class TabBindings extends AbstractModule {
	@Override
	protected void configure() {
		// The anonymous TypeLiteral subclass keeps the wildcard generic type Tab<?>, which a plain
		// class literal would erase.
		Multibinder<Tab<?>> tabs = Multibinder.newSetBinder(binder(), new TypeLiteral<Tab<?>>() {});
		tabs.addBinding().to(DeviceInfoTab.class);
		tabs.addBinding().to(PhonebookTab.class);
		tabs.addBinding().to(MessageTemplateTab.class);
		tabs.addBinding().to(BroadcastGroupTab.class);
		tabs.addBinding().to(SettingTab.class);
		tabs.addBinding().to(LogoTab.class);
		tabs.addBinding().to(BackupTab.class);
		tabs.addBinding().to(RepeaterTab.class);
		tabs.addBinding().to(HelpTab.class);
	}
}
