/*
 * Holds the long-press behaviour of ten numbered keys as three reactive flags per key and keeps
 * them consistent through rules wired at construction. GetLongKeySettingResponse messages from the
 * settings model are written into the flags, and buildSetOptionMessage packs the whole
 * LongKeyPress state into a single SetLongKeySettingRequest.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.LongKeyPress;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetLongKeySettingResponse;
import com.welviro.serial.message.SetLongKeySettingRequest;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.stream.IntStream;

public class LongKeyPressViewModel implements ViewModel<SettingsViewModel>, SettingSerializer
{
	private final LongKeyPress longKeyPress = new LongKeyPress();

	/**
	 * Each event sets that flag on all ten keys.
	 */
	public final PublishSubject<ActionEvent> allSpeedDial = PublishSubject.create();
	public final PublishSubject<ActionEvent> allSendMsf = PublishSubject.create();

	public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(true);


	public LongKeyPressViewModel()
	{
		wireInternally();
		setAllSpeedDial();
	}


	@Override
	public void connectTo(SettingsViewModel model)
	{
		model.messages //
				.filter(message -> message instanceof GetLongKeySettingResponse) //
				.subscribe(this::handleMessage);
	}


	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage()
	{
		return Lists.newArrayList(new SetLongKeySettingRequest(getLongKeyPress().get()));
	}


	public final void setAllSpeedDial()
	{
		IntStream.range(0, 10).forEach(index -> getLongKeyPress().speedDial(index).onNext(true));
	}


	public final void setAllSendMsf()
	{
		IntStream.range(0, 10).forEach(index -> getLongKeyPress().sendMsf(index).onNext(true));
	}


	public final BehaviorSubject<Boolean> speedDial(int index)
	{
		return getLongKeyPress().speedDial(index);
	}


	public final BehaviorSubject<Boolean> sendMsf(int index)
	{
		return getLongKeyPress().sendMsf(index);
	}


	public final BehaviorSubject<Boolean> pushToTalk(int index)
	{
		return getLongKeyPress().pushToTalk(index);
	}


	public LongKeyPress getLongKeyPress()
	{
		return longKeyPress;
	}


	private final void wireInternally()
	{
		allSpeedDial.subscribe(event -> setAllSpeedDial());
		allSendMsf.subscribe(event -> setAllSendMsf());

		// Keys 0 to 9. BehaviorSubject replays its current value on subscribe, so a flag that is
		// already true fires its rule at once.
		for (int i = 0; i < 10; i++)
		{
			int index = i;
			// Turning push-to-talk on turns speed dial on for the same key; false values are
			// dropped by the filter and change nothing.
			pushToTalk(index) //
					.filter(isPushToTalkActive -> isPushToTalkActive) //
					.subscribe(e -> speedDial(index).onNext(e));

			// Turning sendMsf on forces push-to-talk off, so setAllSendMsf also clears every
			// push-to-talk flag.
			sendMsf(index) //
					.filter(isSendMsfActive -> isSendMsfActive) //
					.subscribe(e -> pushToTalk(index).onNext(false));
		}
	}


	private final void handleMessage(AbstractMessage message)
	{
		if (message instanceof GetLongKeySettingResponse)
		{
			GetLongKeySettingResponse response = (GetLongKeySettingResponse) message;

			// Position i in the response list is the key index; kinds outside the three cases
			// leave that key's flags unchanged.
			for (int i = 0; i < response.getLongKeys().size(); i++)
			{
				switch (response.getLongKeys().get(i))
				{
					case PUSH_TO_TALK:
						speedDial(i).onNext(true);
						pushToTalk(i).onNext(true);
						sendMsf(i).onNext(false);
						break;

					case SEND_MSF:
						speedDial(i).onNext(false);
						pushToTalk(i).onNext(false);
						sendMsf(i).onNext(true);
						break;

					case SPEED_DIAL:
						speedDial(i).onNext(true);
						pushToTalk(i).onNext(false);
						sendMsf(i).onNext(false);
						break;
				}
			}
		}
	}


	/**
	 * Order matters: a true sendMsf default clears the push-to-talk value just written, and
	 * speedDial goes last so its default overrides the true that a push-to-talk default forces
	 * into it.
	 */
	public final void setDefault()
	{
		for (int i = 0; i < longKeyPress.get().size(); i++)
		{
			longKeyPress.pushToTalk(i).onNext(longKeyPress.getPushToTalkActiveDefault(i));
			longKeyPress.sendMsf(i).onNext(longKeyPress.getSendMsfActiveDefault(i));
			longKeyPress.speedDial(i).onNext(longKeyPress.getSpeedDialActiveDefault(i));
		}
	}
}
