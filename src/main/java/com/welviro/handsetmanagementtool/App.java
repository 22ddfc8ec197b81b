/*
 * Starts the desktop tool: configures logging, optionally prints JVM details and exits, sets the
 * system look and feel, installs a global RxJava error handler, then builds a Guice injector from
 * three modules and shows the main frame it supplies. The static status methods read and write the
 * StatusModel that main takes from that same injector.
 */
package com.welviro.handsetmanagementtool;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welviro.handsetmanagementtool.di.ContainerModule;
import com.welviro.handsetmanagementtool.di.TabBindings;
import com.welviro.handsetmanagementtool.di.ViewModelBindings;
import com.welviro.handsetmanagementtool.frame.StatusModel;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.concurrent.TimeoutException;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * App entry point.
 */
public class App {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(App.class);
	
	/**
	 * Null until main assigns it; every static status method dereferences it without a check, so
	 * they need main to have passed that point.
	 */
	private static StatusModel statusModel;
	
	/**
	 * A progress of -1 switches to indeterminate mode and leaves the value alone, a max of -1
	 * keeps the old maximum, and null text keeps the label. Progress equal to max forces
	 * indeterminate again, so (50, 100, "Read") shows 50 of 100, while (100, 100, null) stores 100
	 * and then turns indeterminate. Always returns true.
	 */
	public static boolean setStatusProgress(int progress, int max, String text) {
		LOGGER.debug("setStatusProgress: {}, {}, {}", progress, max, text);
		if(text != null) {
			statusModel.statusLabel.onNext(text);
		}
		if(progress != -1) {
			statusModel.statusIndeterminable.onNext(false);
			statusModel.statusValue.onNext(progress);
		} else {
			statusModel.statusIndeterminable.onNext(true);
		}
		
		if(max != -1) {
			statusModel.statusMaxValue.onNext(max);
		}
		
		if(progress == max) {
			statusModel.statusIndeterminable.onNext(true);
		}
		return true;
	}
	
	public static int getStatusProgress() {
		return statusModel.statusValue.getValue();
	}
	
	public static int getStatusProgressMax() {
		return statusModel.statusMaxValue.getValue();
	}
	
	public static String getStatusProgressText() {
		return statusModel.statusLabel.getValue();
	}
	
	public static void main(String[] args) {
		
		fixLoggingSetup();
		
		// Handled before the look and feel or the injector exist, so this path never builds any
		// UI.
		if (Arrays.asList(args).contains("--java-info")) {
			printJavaInformation();
			System.exit(0);
		}
		
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (UnsupportedLookAndFeelException | InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			LOGGER.error("Error", e);
		}
		
		// Both branches return, so only the first suppressed cause of an UndeliverableException
		// matters: a TimeoutException is only logged, and any other cause goes to the thread's
		// uncaught exception handler. Other exception types, or an UndeliverableException with no
		// suppressed causes, are forwarded whole.
		RxJavaPlugins.setErrorHandler(exception -> {
			if (exception instanceof UndeliverableException) {
				UndeliverableException undeliverableException = (UndeliverableException) exception;
				for (Throwable throwable : undeliverableException.getSuppressed()) {
					if (throwable instanceof TimeoutException) {
						LOGGER.error("TimeoutException thrown, but Observable already disposed.", throwable);
						return;
					} else {
						// You will end up here if exception is thrown inside RxJava: onSubscribe(), onNext(),
						// onSuccess(), onError(), onComplete() methods in the chain
						//
						// This exception will never be reported to Java's UncaughtExceptionHandler
						// since Throwable is suppressed, report it explicitly
						Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
						return;
					}
				}
			}
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		});
		
		Injector injector = Guice.createInjector(new ContainerModule(), new TabBindings(), new ViewModelBindings());
		
		final HandsetManagementTool mainFrame = injector.getInstance(HandsetManagementTool.class);
		statusModel = injector.getInstance(StatusModel.class);
		
		// Continue with swing
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setVisible(true);
		mainFrame.startupFrameUpdate(false, "", 100);
	}
	
	private static final void fixLoggingSetup() {
		// The cast requires Logback to be the SLF4J binding; any other binding would throw
		// ClassCastException here.
		LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		try {
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(context);
			// Reset drops the configuration Logback applied automatically, so logback.xml replaces
			// it rather than adding to it; a JoranException is swallowed and startup continues.
			context.reset();

			configurator.doConfigure(ResourceRoot.class.getResourceAsStream("logback.xml"));
		} catch (JoranException ignored) {
		}
	}
	
	private static void printJavaInformation() {
		System.out.println("Java version: " + System.getProperty("java.version"));
		System.out.println("Java vendor: " + System.getProperty("java.vendor"));
		System.out.println("Java VM name: " + System.getProperty("java.vm.name"));
		System.out.println("JVM version: " + System.getProperty("java.runtime.version"));
	}
}
