/*
 * Mirrors the handset's ringing volume, ringing tone, alerting volume and vibrate options as
 * BehaviorSubjects that views can bind to. connectTo subscribes to the settings model's message
 * stream, keeps only the four matching Get…Response types and writes each reported value into the
 * matching subject. buildSetOptionMessage reads the current subject values back and turns them
 * into four Set requests, in the order ringing volume, ringing tone, alerting volume, vibrate.
 * setDefault overwrites every subject with its setting's default.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.AlertingVolumeSetting;
import com.welviro.handsetmanagementtool.settings.RingingToneSetting;
import com.welviro.handsetmanagementtool.settings.RingingVolumeSetting;
import com.welviro.handsetmanagementtool.settings.Vibrate;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.handsetmanagementtool.utils.SubjectUtils;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetAlertingVolumeResponse;
import com.welviro.serial.message.GetRingingToneResponse;
import com.welviro.serial.message.GetRingingVolumeResponse;
import com.welviro.serial.message.GetVibrateSettingResponse;
import com.welviro.serial.message.SetAlertingVolumeRequest;
import com.welviro.serial.message.SetRingingToneRequest;
import com.welviro.serial.message.SetRingingVolumeRequest;
import com.welviro.serial.message.SetVibrateSettingRequest;
import com.welviro.serial.message.enumeration.AlertingVolume;
import com.welviro.serial.message.enumeration.RingingTone;
import com.welviro.serial.message.enumeration.RingingVolume;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class SoundAndFeedbackOptionViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {
	/**
	 * Each setting object holds the subjects; the accessor methods below just return them, so a
	 * change made through either route is seen by both.
	 */
	private final RingingVolumeSetting ringingVolume = new RingingVolumeSetting();
	private final RingingToneSetting ringingTone = new RingingToneSetting();
	private final AlertingVolumeSetting alertingVolume = new AlertingVolumeSetting();
	private final Vibrate vibrate = new Vibrate();

	@Override
	public void connectTo(SettingsViewModel model) {
		model.messages.filter(this::acceptMessage)
				.subscribe(this::handleMessage);
	}

	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage() {
		// Volumes are stored as an index into their value list, so SubjectUtils.getValue is given
		// both the list and the selected index to derive the value passed to RingingVolume.get and
		// AlertingVolume.get. The ringing tone selection goes to RingingTone.get directly, because
		// it is stored as the tone code itself, and the vibrate flag is sent unchanged.
		return Lists.newArrayList(
				new SetRingingVolumeRequest(
						RingingVolume.get(SubjectUtils.getValue(
								ringingVolumeValues(), selectedRingingVolume()))),
				new SetRingingToneRequest(RingingTone.get(selectedRingingTone().getValue())),
				new SetAlertingVolumeRequest(
						AlertingVolume.get(SubjectUtils.getValue(
								alertingVolumeValues(), selectedAlertingVolume()))),
				new SetVibrateSettingRequest(vibrate().getValue()));
	}

	public final BehaviorSubject<List<Integer>> ringingVolumeValues() {
		return getRingingVolume().values;
	}

	public final BehaviorSubject<List<Integer>> ringingToneValues() {
		return getRingingTone().values;
	}

	public final BehaviorSubject<List<Integer>> alertingVolumeValues() {
		return getAlertingVolume().values;
	}

	public final BehaviorSubject<Integer> selectedRingingVolume() {
		return getRingingVolume().selected;
	}

	public final BehaviorSubject<Integer> selectedRingingTone() {
		return getRingingTone().selected;
	}

	public final BehaviorSubject<Integer> selectedAlertingVolume() {
		return getAlertingVolume().selected;
	}

	public final BehaviorSubject<Boolean> vibrate() {
		return getVibrate().active;
	}

	public RingingVolumeSetting getRingingVolume() {
		return ringingVolume;
	}

	public RingingToneSetting getRingingTone() {
		return ringingTone;
	}

	public AlertingVolumeSetting getAlertingVolume() {
		return alertingVolume;
	}

	public Vibrate getVibrate() {
		return vibrate;
	}

	private final boolean acceptMessage(AbstractMessage message) {
		return
				message instanceof GetRingingVolumeResponse ||
				message instanceof GetRingingToneResponse ||
				message instanceof GetAlertingVolumeResponse ||
				message instanceof GetVibrateSettingResponse;
	}

	private final void handleMessage(AbstractMessage message) {
		if (message instanceof GetRingingVolumeResponse) {
			GetRingingVolumeResponse response = (GetRingingVolumeResponse) message;
			// The handset reports a volume value but the subject holds an index: with a list of
			// [1, 2, 3] and a reported 3, index 2 is selected. indexOf yields -1 for a value not
			// in the list, and that -1 is published as is.
			int index = ringingVolumeValues().getValue().indexOf(response.getVolume().getIntValue());
			selectedRingingVolume().onNext(index);
		}

		if (message instanceof GetRingingToneResponse) {
			GetRingingToneResponse response = (GetRingingToneResponse) message;
			// Unlike the volumes, the tone code becomes the selection without a lookup.
			selectedRingingTone().onNext(response.getRingingTone().getIntValue());
		}

		if (message instanceof GetAlertingVolumeResponse) {
			GetAlertingVolumeResponse response = (GetAlertingVolumeResponse) message;
			int index = alertingVolumeValues().getValue().indexOf(response.getAlertingVolume().getIntValue());
			selectedAlertingVolume().onNext(index);
		}

		if (message instanceof GetVibrateSettingResponse) {
			GetVibrateSettingResponse response = (GetVibrateSettingResponse) message;
			vibrate().onNext(response.isVibrateActive());
		}
	}

	/**
	 * Pushing the defaults through the subjects updates bound views, and a later
	 * buildSetOptionMessage sends these defaults.
	 */
	public final void setDefault() {
		alertingVolume.selected.onNext(alertingVolume.getDefaultIndex());
		ringingTone.selected.onNext(ringingTone.getDefaultIndex());
		ringingVolume.selected.onNext(ringingVolume.getDefaultIndex());
		vibrate.active.onNext(vibrate.getDefaultValue());
	}

}
