/*
 * Connects StatusModel to StatusView. connectTo pipes each model subject into the matching view
 * model subject and turns abort clicks into an asynchronous abort call. The progress subjects stay
 * empty until connectTo forwards the model's current values, while abortButtonEnabled starts as
 * false. The setters let other code push progress into the view directly, without going through
 * the model.
 */
package com.welviro.handsetmanagementtool.frame;

import com.google.common.base.Preconditions;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StatusViewModel implements ViewModel<StatusModel> {
	private static final Logger LOGGER = LoggerFactory.getLogger(StatusViewModel.class);

	public final BehaviorSubject<Integer> progressValue = BehaviorSubject.create();
	public final BehaviorSubject<Integer> progressMaxValue = BehaviorSubject.create();
	public final BehaviorSubject<String>  progressText = BehaviorSubject.create();
	public final BehaviorSubject<Boolean> progressIndeterminate = BehaviorSubject.create();
	public final BehaviorSubject<Boolean> abortButtonEnabled = BehaviorSubject.createDefault(false);
	public final PublishSubject<ActionEvent> abortButtonEvent = PublishSubject.create();
	
	@Override
	public final void connectTo(StatusModel model) {
		// On a click, a background task blocks until either the model's abort Single emits or a
		// further click arrives, whichever comes first, and then disables the button.
		RxModelInvoker.onEventFrom(abortButtonEvent).executeAsync(element -> {
			Single.merge(model.abortButton(), 
					     abortButtonEvent.firstElement().toSingle())
				  .blockingFirst();
			this.abortButtonEnabled.onNext(false);
		});
		// Subscribing one subject to another forwards each value; since the model's subjects are
		// behavior subjects, their current values arrive immediately.
		model.statusIndeterminable.subscribe(this.progressIndeterminate);
		model.statusLabel.subscribe(this.progressText);
		model.statusValue.subscribe(this.progressValue);
		// The model's abortEnabled can enable the button again after a click has disabled it.
		model.abortEnabled.subscribe(this.abortButtonEnabled);
		model.statusMaxValue.subscribe(this.progressMaxValue);
		
		this.progressText.subscribe(element -> LOGGER.debug("Text: {}", element));
	}
	
	public final void setValue(int value) {
		this.progressValue.onNext(value);
	}
	
	public final void setMaxValue(int maxValue) {
		this.progressMaxValue.onNext(maxValue);
	}
	
	public final void setText(String text) {
		// RxJava rejects a null onNext anyway; checking here throws earlier, with a clear message.
		Preconditions.checkNotNull(text, "Cannot set null text");
		this.progressText.onNext(text);
	}
	
	public final void setIndeterminate(boolean isIndeterminate) {
		this.progressIndeterminate.onNext(isIndeterminate);
	}
}
