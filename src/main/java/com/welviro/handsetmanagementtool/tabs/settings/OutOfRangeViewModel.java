/*
 * Holds the out-of-range notification setting, an active flag and a selected notification index,
 * and maps it to and from the serial messages. A GetOutOfRangeResponse updates both subjects;
 * buildSetOptionMessage packs their current values into one SetOutOfRangeRequest.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.OutOfRange;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetOutOfRangeResponse;
import com.welviro.serial.message.SetOutOfRangeRequest;
import com.welviro.serial.message.enumeration.OutOfRangeIndication;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class OutOfRangeViewModel implements ViewModel<SettingsViewModel>, SettingSerializer
{
	private final OutOfRange outOfRange = new OutOfRange();


	@Override
	public void connectTo(SettingsViewModel model)
	{
		model.messages //
				.filter(message -> message instanceof GetOutOfRangeResponse) //
				.subscribe(this::handleMessage);
	}


	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage()
	{
		// The selected index is converted to an OutOfRangeIndication, the reverse of getIntValue
		// in handleMessage.
		return Lists.newArrayList(new SetOutOfRangeRequest(active().getValue(),
				OutOfRangeIndication.get(selectedNotification().getValue())));
	}


	public final BehaviorSubject<Integer> selectedNotification()
	{
		return getOutOfRange().selected();
	}


	public final BehaviorSubject<List<String>> notificationValues()
	{
		return getOutOfRange().getNotificationValues();
	}


	public final BehaviorSubject<Boolean> active()
	{
		return getOutOfRange().active();
	}


	public OutOfRange getOutOfRange()
	{
		return outOfRange;
	}


	private final void handleMessage(AbstractMessage message)
	{
		if (message instanceof GetOutOfRangeResponse)
		{
			GetOutOfRangeResponse response = (GetOutOfRangeResponse) message;
			// The indication's integer value is used directly as the combo index.
			selectedNotification().onNext(response.getOutOfRangeIndication().getIntValue());
			active().onNext(response.isActive());
		}
	}


	public final void setDefault()
	{
		outOfRange.active().onNext(outOfRange.getActiveDefault());

		// Unlike handleMessage, the default is found by looking its label up in the values list;
		// indexOf gives -1 if it is missing, and that -1 is pushed as the selection.
		int index = outOfRange.getNotificationValues().getValue()
				.indexOf(outOfRange.getNotificationDefault());
		outOfRange.selected().onNext(index);
	}
}
