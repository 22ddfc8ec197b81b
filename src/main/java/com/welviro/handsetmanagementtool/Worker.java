/*
 * Runs a Runnable on a SwingWorker background thread and closes the COM port whenever it ends,
 * whether normally, by exception or by cancellation. attemptCancel polls isFree for up to about a
 * second, closes the port, then cancels the worker.
 */
package com.welviro.handsetmanagementtool;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Worker extends SwingWorker<Void, Void> {
	private static final Logger LOGGER = LoggerFactory.getLogger(Worker.class);

	private final Runnable action;

	public Worker(Runnable action) {
		this.action = action;
	}

	public boolean isFree() {
		// A worker that has not started yet (PENDING) also counts as free, so only a running
		// worker is busy.
		return (this.getState() == SwingWorker.StateValue.DONE) || (this.getState() == SwingWorker.StateValue.PENDING);
	}

	@Override
	public Void doInBackground() {
		action.run();
		return null;
	}

	@Override
	public void done() {
		// get() rethrows an exception from the action wrapped in ExecutionException, so failures
		// are logged here.
		try {
			get();
		} catch (CancellationException e) {
			// Cancelled on request; nothing to report
		} catch (InterruptedException | ExecutionException e) {
			LOGGER.error("Exception", e);
		} finally {
			ComSettings.closeComport();
		}
	}

	public void attemptCancel() {
		int waitMilliseconds = 1000;
		// Each pass sleeps 1 ms, giving at most 1000 passes.
		while ( !isFree() && waitMilliseconds >= 1 ) {
			try {
				TimeUnit.MILLISECONDS.sleep(1);
			} catch (InterruptedException ex) {
				LOGGER.error("Exception", ex);
				Thread.currentThread().interrupt();
			}
			waitMilliseconds--;
		}

		LOGGER.trace("mainWorker done: {}, Abort wait time left: {} ms.", isDone(), waitMilliseconds);

		ComSettings.closeComport();

		try {
			if ( !isCancelled()) {
				// true interrupts the background thread if it is still running; done() then closes
				// the port again.
				cancel(true);
			}
		} catch (CancellationException e) {
			// Ignored
		}
	}
}
