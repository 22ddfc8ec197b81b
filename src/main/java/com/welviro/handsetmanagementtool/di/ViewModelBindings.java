/*
 * Guice module that gathers six view model implementations into a multibound Set<ViewModel<?>> for
 * injection as one collection. Iteration order follows the order of the addBinding calls.
 */
package com.welviro.handsetmanagementtool.di;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.handsetmanagementtool.tabs.broadcastgroups.BroadcastGroupViewModel;
import com.welviro.handsetmanagementtool.tabs.deviceInfo.TabDeviceInfoViewModel;
import com.welviro.handsetmanagementtool.tabs.logo.LogoViewModel;
import com.welviro.handsetmanagementtool.tabs.messagetemplates.MessageTemplateViewModel;
import com.welviro.handsetmanagementtool.tabs.phonebook.PhoneBookViewModel;
import com.welviro.handsetmanagementtool.tabs.settings.SettingsViewModel;

public class ViewModelBindings extends AbstractModule {
	@Override
	protected void configure() {
		// The anonymous TypeLiteral subclass preserves the generic ViewModel<?> key, which a class
		// literal alone cannot express.
		Multibinder<ViewModel<?>> viewModels = Multibinder.newSetBinder(binder(), new TypeLiteral<ViewModel<?>>() {});
		viewModels.addBinding().to(BroadcastGroupViewModel.class);
		viewModels.addBinding().to(TabDeviceInfoViewModel.class);
		viewModels.addBinding().to(LogoViewModel.class);
		viewModels.addBinding().to(MessageTemplateViewModel.class);
		viewModels.addBinding().to(PhoneBookViewModel.class);
		viewModels.addBinding().to(SettingsViewModel.class);
	}
}
