/*
 * Tracks the headset alert flag and volume selection in a Headset object, and builds a set request
 * from them when a headset is present. connectTo listens to the parent's whole message stream and
 * leaves handleMessage to pick out headset state responses; it also ties enabled to
 * headsetPresent. The volume is kept as an index into volumeValues. Incoming volumes are converted
 * to an index with indexOf, and outgoing ones are resolved from the list and the index by
 * SubjectUtils.getValue before HeadsetVolume.get.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.Lists;
import com.welviro.handsetmanagementtool.settings.Headset;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.handsetmanagementtool.utils.SubjectUtils;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetHeadsetStateResponse;
import com.welviro.serial.message.SetHeadsetStateRequest;
import com.welviro.serial.message.enumeration.HeadsetVolume;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

public class HeadsetOptionViewModel implements ViewModel<SettingsViewModel>, SettingSerializer {

	private final Headset headset = new Headset();
	public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);

	@Override
	public void connectTo(final SettingsViewModel viewModel) {
		viewModel.messages.subscribe(this::handleMessage);
		viewModel.headsetPresent.subscribe(enabled);
	}

	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage() {
		// With no headset present, the list is empty and no headset request is sent.
		if (enabled.getValue()) {
			return Lists.newArrayList(
					new AbstractRequestMessage[] {
							new SetHeadsetStateRequest(
									HeadsetVolume.get(SubjectUtils.getValue(volumeValues(), selectedVolume())),
									alert().getValue()
							)
					});
		}
		return Collections.emptyList();
	}

	public final BehaviorSubject<Boolean> alert() {
		return getHeadset().alert();
	}

	public final BehaviorSubject<Integer> selectedVolume() {
		return getHeadset().volume();
	}

	public final BehaviorSubject<List<Integer>> volumeValues() {
		return getHeadset().volumeValues();
	}

	public Headset getHeadset() {
		return headset;
	}

	private final void handleMessage(final AbstractMessage message) {
		if (message instanceof GetHeadsetStateResponse) {
			GetHeadsetStateResponse resp = (GetHeadsetStateResponse) message;
			getHeadset().alert().onNext(resp.isActive());
			// For example, with volume values [1, 2, 3] and a response volume of 2, index 1 is
			// pushed. A volume missing from the list pushes -1.
			int index = volumeValues().getValue().indexOf(resp.getHeadsetVolume().getIntValue());
			getHeadset().volume().onNext(index);
		}
	}

	public final void setDefault() {
		headset.alert().onNext(headset.getAlertDefault());
		headset.volume().onNext(headset.volumeValues().getValue().indexOf(headset.getVolumeDefault()));
	}

}
