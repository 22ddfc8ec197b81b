/*
 * Holds the handset's date and time format choices as integer subjects that the settings view
 * binds to, and turns them back into set requests. After connectTo, every date or time format
 * response on the parent's message stream writes its enum int value into the matching selected
 * subject. buildSetOptionMessage reads those subjects and maps them through DateFormat.get and
 * TimeFormat.get. The same integer is therefore both the stored selection and the key for the enum
 * lookup, so any value pushed into selected must be one that those lookups accept.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.DateFormatSetting;
import com.welviro.handsetmanagementtool.settings.TimeFormatSetting;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetDateFormatResponse;
import com.welviro.serial.message.GetTimeFormatResponse;
import com.welviro.serial.message.SetDateFormatRequest;
import com.welviro.serial.message.SetTimeFormatRequest;
import com.welviro.serial.message.enumeration.DateFormat;
import com.welviro.serial.message.enumeration.TimeFormat;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class DateTimeFormatViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {
	private final DateFormatSetting dateFormat = new DateFormatSetting();
	private final TimeFormatSetting timeFormat = new TimeFormatSetting();

	@Override
	public void connectTo(final SettingsViewModel viewModel) {
		viewModel.messages.filter(this::acceptMessage).subscribe(this::handleMessage);
	}

	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage() {
		// Always yields two requests, date format before time format, built from the selected
		// values current at call time.
		return Lists.newArrayList(new AbstractRequestMessage [] {
				new SetDateFormatRequest(DateFormat.get(selectedDate().getValue())),
				new SetTimeFormatRequest(TimeFormat.get(selectedTime().getValue()))
		});
	}

	public final BehaviorSubject<List<String>> dateFormatValues() {
		return dateFormat.values;
	}

	public final BehaviorSubject<List<String>> timeFormatValues() {
		return timeFormat.values;
	}

	public final BehaviorSubject<Integer> selectedDate() {
		return dateFormat.selected;
	}

	public final BehaviorSubject<Integer> selectedTime() {
		return timeFormat.selected;
	}

	public DateFormatSetting getDateFormat() {
		return dateFormat;
	}

	public TimeFormatSetting getTimeFormat() {
		return timeFormat;
	}

	/**
	 * Filter for connectTo, so that handleMessage only receives the two format responses.
	 */
	private final boolean acceptMessage(final AbstractMessage message) {
		return message instanceof GetTimeFormatResponse || message instanceof GetDateFormatResponse;
	}

	private final void handleMessage(final AbstractMessage message) {
		if (message instanceof GetDateFormatResponse) {
			dateFormat.selected.onNext(((GetDateFormatResponse) message).getDateFormat().getIntValue());
		}

		if (message instanceof GetTimeFormatResponse) {
			timeFormat.selected.onNext(((GetTimeFormatResponse) message).getTimeFormat().getIntValue());
		}
	}

	/**
	 * Pushes each setting's default index through its subject, so any bound view updates as well.
	 */
	public void setDefault() {
		dateFormat.selected.onNext(dateFormat.getDefaultIndex());
		timeFormat.selected.onNext(timeFormat.getDefaultIndex());
	}
}
