/*
 * Holds the minimum ring time and local tone selections for the settings tab as BehaviorSubjects.
 * connectTo picks the two matching Get…Response types out of the model's message stream, stores
 * the reported codes as selections and forwards model.newer18CA into enabled.
 * buildSetOptionMessage returns a SetMinimumRingTimeRequest only while enabled is true, and an
 * empty list otherwise. setDefault resets both selections to their settings' defaults.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.LocalToneSetting;
import com.welviro.handsetmanagementtool.settings.MinimumRingTimeSetting;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetLocalTonesResponse;
import com.welviro.serial.message.GetMinimumRingTimeResponse;
import com.welviro.serial.message.SetMinimumRingTimeRequest;
import com.welviro.serial.message.enumeration.MinimumRingTime;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

public class ToneViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {
	private final MinimumRingTimeSetting minimumRingTime = new MinimumRingTimeSetting();
	private final LocalToneSetting localTones = new LocalToneSetting();

	/**
	 * Starts false, so until newer18CA emits true, buildSetOptionMessage returns no requests and
	 * ToneView keeps its combo box disabled.
	 */
	public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);

	@Override
	public void connectTo(SettingsViewModel model) {
		model.messages.filter(this::acceptMessage).subscribe(this::handleMessage);
		// The subject itself is the observer, so each value newer18CA emits is pushed into
		// enabled.
		model.newer18CA.subscribe(this.enabled);
	}

	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage() {
		if (enabled.getValue()) {
			// The selected index is used directly as the MinimumRingTime code, which matches how
			// handleMessage stores the reported code as the selection.
			return Lists.newArrayList(new SetMinimumRingTimeRequest(MinimumRingTime.get(minimumRingTime.selected.getValue())));
		} else {
			return Collections.emptyList();
		}
	}

	public final BehaviorSubject<List<String>> minimumRingTimeValues() {
		return getMinimumRingTime().values;
	}

	public final BehaviorSubject<Integer> selectedMinimumRingTime() {
		return getMinimumRingTime().selected;
	}

	public final BehaviorSubject<List<String>> localTonesValues() {
		return getLocalTones().values;
	}

	public final BehaviorSubject<Integer> selectedLocalTone() {
		return getLocalTones().selected;
	}

	public MinimumRingTimeSetting getMinimumRingTime() {
		return minimumRingTime;
	}

	public LocalToneSetting getLocalTones() {
		return localTones;
	}

	private final boolean acceptMessage(AbstractMessage message) {
		return
				message instanceof GetMinimumRingTimeResponse ||
						message instanceof GetLocalTonesResponse;
	}

	private final void handleMessage(AbstractMessage message) {
		if (message instanceof GetMinimumRingTimeResponse) {
			GetMinimumRingTimeResponse response = (GetMinimumRingTimeResponse) message;
			// The code is stored without a lookup in the values list, so it also serves as the
			// combo box index.
			getMinimumRingTime().selected.onNext(response.getMinimumRingTime().getIntValue());
		}
		if (message instanceof GetLocalTonesResponse) {
			GetLocalTonesResponse response = (GetLocalTonesResponse) message;
			selectedLocalTone().onNext(response.getLocalTone().getIntValue());
		}
	}

	public final void setDefault() {
		localTones.selected.onNext(localTones.getDefaultIndex());
		minimumRingTime.selected.onNext(minimumRingTime.getDefaultIndex());
	}

}
