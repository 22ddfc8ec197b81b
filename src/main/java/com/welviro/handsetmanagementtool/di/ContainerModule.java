/*
 * Guice module that binds the manifest loader to a provider and makes the status model, status
 * view, status view model and busy handler singletons. At configure time it scans the tabs package
 * with Reflections and binds each subtype of View, AbstractViewModel and Model found there as a
 * singleton. As a result, each of those types resolves to one shared instance per injector.
 */
package com.welviro.handsetmanagementtool.di;

import com.google.inject.AbstractModule;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusView;
import com.welviro.handsetmanagementtool.frame.StatusViewModel;
import com.welviro.handsetmanagementtool.manifest.ManifestLoader;
import com.welviro.handsetmanagementtool.model.AbstractByteModel;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.model.Model;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.tabs.View;

import java.util.Set;

import javax.inject.Singleton;

import org.reflections.Reflections;

public class ContainerModule extends AbstractModule {
	/**
	 * Only this package tree is scanned, so the frame classes get their singleton scope from the
	 * explicit bindings above, not from the loops.
	 */
	private static final String PACKAGE_NAME = "com.welviro.handsetmanagementtool.tabs";
	
	@Override
	protected void configure() {
		// manifest loader
		bind(ManifestLoader.class).toProvider(ManifestLoaderProvider.class);
		
		// some singletons
		bind(StatusModel.class).in(Singleton.class);
		bind(StatusView.class).in(Singleton.class);
		bind(StatusViewModel.class).in(Singleton.class);
		bind(BusyHandler.class).in(Singleton.class);
		
		// register all views
		Set<Class<? extends View>> views = new Reflections(PACKAGE_NAME).getSubTypesOf(View.class);
		for (Class<? extends View> clazz : views) {
			bind(clazz).in(Singleton.class);
		}
		
		// register all viewmodels
		Set<Class<? extends AbstractViewModel>> viewModels = new Reflections(PACKAGE_NAME).getSubTypesOf(AbstractViewModel.class);
		for (Class<? extends AbstractViewModel> clazz : viewModels) {
			bind(clazz).in(Singleton.class);
		}
		
		// register all models
		Set<Class<? extends Model>> models = new Reflections(PACKAGE_NAME).getSubTypesOf(Model.class);
		for (Class<? extends Model> clazz : models) {
			// The two shared model bases are left unbound; every other Model subtype found gets a
			// singleton binding.
			if(AbstractStringModel.class != clazz &&
			   AbstractByteModel.class   != clazz)
				bind(clazz).in(Singleton.class);
		}
	}
}
