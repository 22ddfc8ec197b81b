/*
 * Carries the ear and mic gain selections as indices held by a Gain object, and sends them to the
 * handset only when enabled. connectTo routes each ear-and-mic gain response from the parent's
 * messages into the two index subjects. It also makes enabled follow the parent's newer15QZ
 * stream. buildSetOptionMessage maps the current indices through EarGain.get and MicGain.get into
 * one combined request, and setDefault looks up each default in its values list.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.Gain;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetEarAndMicGainResponse;
import com.welviro.serial.message.SetEarAndMicGainRequest;
import com.welviro.serial.message.enumeration.EarGain;
import com.welviro.serial.message.enumeration.MicGain;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

public final class EarMicGainOptionViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

	private final Gain gain = new Gain();
	public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);

	@Override
	public final void connectTo(final SettingsViewModel viewModel) {
		viewModel.messages.filter(message -> message instanceof GetEarAndMicGainResponse).subscribe(this::handleMessage);
		viewModel.newer15QZ.subscribe(enabled);

	}

	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage() {
		// When disabled, the result is an empty list, so no gain request is produced at all.
		if (enabled.getValue() ) {
			 return Lists.newArrayList(
			                new AbstractRequestMessage[] { new SetEarAndMicGainRequest(EarGain.get(this.earGain().getValue()), MicGain.get(this.micGain().getValue())) });
		}
		return Collections.emptyList();
	}

	public final BehaviorSubject<Integer> earGain() {
		return getGain().earGain();
	}

	public final BehaviorSubject<Integer> micGain() {
		return getGain().micGain();
	}

	public final BehaviorSubject<List<String>> earGainValues() {
		return getGain().earGainValues();
	}

	public final BehaviorSubject<List<String>> micGainValues() {
		return getGain().micGainValues();
	}

	public Gain getGain() {
		return gain;
	}

	/**
	 * The instanceof check repeats connectTo's filter and guards the cast.
	 */
	private final void handleMessage(final AbstractMessage message) {
		if (message instanceof GetEarAndMicGainResponse) {
			GetEarAndMicGainResponse gainResponse = (GetEarAndMicGainResponse) message;
			getGain().earGain().onNext(gainResponse.getEarGain().getIntValue());
			getGain().micGain().onNext(gainResponse.getMicGain().getIntValue());
		}
	}
	
    public void setDefault() {
    	// indexOf gives -1 when the default is not in the list, and that -1 is pushed as the
    	// selection. The values subject must already hold a list, because getValue returns null
    	// otherwise.
    	int earGainIndex = gain.earGainValues().getValue().indexOf(gain.getEarGainDefault());
    	earGain().onNext(earGainIndex);
    	int micGainIndex = gain.micGainValues().getValue().indexOf(gain.getMicGainDefault());
    	micGain().onNext(micGainIndex);
    }
}
