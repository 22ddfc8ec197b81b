/*
 * Holds the status bar's progress state as behavior subjects, each seeded with an idle default.
 * Publishing a StatusUpdate to status fans it out into the label, value, maximum and indeterminate
 * flag through updateStatus. A running task registers either a Disposable or an Action here.
 * abortButton then disposes the former, or runs the latter when no Disposable is set.
 */
package com.welviro.handsetmanagementtool.frame;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatusModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(StatusModel.class);
	
	private Disposable disposable = null;
	private Action action = null;
	public final BehaviorSubject<StatusUpdate> status = BehaviorSubject.createDefault(StatusUpdate.IDLE);
	public final BehaviorSubject<Integer> statusValue = BehaviorSubject.createDefault(0);
	public final BehaviorSubject<Integer> statusMaxValue = BehaviorSubject.createDefault(100);
	public final BehaviorSubject<Boolean> abortEnabled = BehaviorSubject.createDefault(false);
	public final BehaviorSubject<String> statusLabel = BehaviorSubject.createDefault("Idle");
	public final BehaviorSubject<Boolean> statusIndeterminable = BehaviorSubject.createDefault(false);

	public StatusModel() {
		// Because status is seeded with IDLE, this subscription runs updateStatus at once, so the
		// derived subjects start consistent with IDLE.
		this.status.subscribe(this::updateStatus);
		this.status.subscribe(element -> LOGGER.debug("Status: {}", element));
	}
	
	public void setDisposable(Disposable disposeable) {
		this.disposable = disposeable;
	}
	
	public void setAction(Action action) {
		this.action = action;
	}
	
	/**
	 * Deferred: nothing runs until the Single is subscribed. A set Disposable takes precedence
	 * over the Action, and neither is cleared afterwards, so a later abort acts on the same ones.
	 */
	public Single<FinishedIndicator> abortButton() {
		return Single.fromCallable(() -> { 
			if(this.disposable == null) {
				if(this.action != null)
					this.action.run();
				return FinishedIndicator.INSTANCE;
			}
			if(!this.disposable.isDisposed())
				this.disposable.dispose();
			return FinishedIndicator.INSTANCE;
		});
	}

	private final void updateStatus(StatusUpdate update) {
		this.statusLabel.onNext(update.getText());
		// A current of -1 means unknown progress; for example, PICK_FILE (-1, -1) turns
		// indeterminate on and keeps the last value.
		if(update.getCurrent() != -1) {
			this.statusIndeterminable.onNext(false);
			this.statusValue.onNext(update.getCurrent());
		} else {
			this.statusIndeterminable.onNext(true);
		}
		
		// A max of -1 leaves the previous maximum unchanged.
		if(update.getMax() != -1) {
			this.statusMaxValue.onNext(update.getMax());
		}
		
		// For example, 100 of 100 first sets the value and clears the flag, then switches the bar
		// to indeterminate.
		if(update.getCurrent() == update.getMax()) {
			this.statusIndeterminable.onNext(true);
		}
	}
}
