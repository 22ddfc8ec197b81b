/*
 * Holds the device details as BehaviorSubjects that start as empty strings, so any later
 * subscriber receives the latest value at once. Button events are plain PublishSubjects. connectTo
 * routes the read, write and firmware-selection events to the tab model through executeAsync.
 * clearData pushes an empty string to all seven fields, which blanks every label bound to them.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static com.welviro.handsetmanagementtool.utils.RxModelInvoker.onEventFrom;

import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;

public class DeviceInfoViewModel extends AbstractViewModel<TabDeviceInfoModel> {
	public final BehaviorSubject<String> productName = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> modelNumber = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> ipei = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> hardwarePCS = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> softwarePCS = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> softwarePartNumber = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> productionID = BehaviorSubject.createDefault("");

	public final PublishSubject<ActionEvent> readButtonEvent = PublishSubject.create();
	public final PublishSubject<ActionEvent> writeButtonEvent = PublishSubject.create();
	public final PublishSubject<ActionEvent> selectFirmwareEvent = PublishSubject.create();

	@Override
	public void connectTo(TabDeviceInfoModel model) {
		// Each event calls exactly one model method. The write event goes to TabDeviceInfoModel,
		// not to DeviceInfoModel.
		onEventFrom(readButtonEvent).executeAsync((event) -> model.readFromHandset());
		onEventFrom(writeButtonEvent).executeAsync((event) -> model.writeToHandset());
		onEventFrom(selectFirmwareEvent).executeAsync((event) -> model.selectFile());
	}

	public void clearData() {
		productName.onNext("");
		modelNumber.onNext("");
		ipei.onNext("");
		hardwarePCS.onNext("");
		softwarePCS.onNext("");
		softwarePartNumber.onNext("");
		productionID.onNext("");
	}
}
