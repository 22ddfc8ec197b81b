/*
 * Reads device details from the handset over a message subject and stores them in the shared view
 * model. It also turns those values into "key:value" lines for a backup file. The read is a chain:
 * each response handler stores its value and sends the next request on the same subject. The order
 * is hardware PCS, software part number and PCS, model number, IPEI, production ID and product
 * name, after which the subject completes. The backup methods start this chain, then block until
 * the busy handler reports a done state; only Busy.END counts as success.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.GetHardwarePCSRequest;
import com.welviro.serial.message.GetHardwarePCSResponse;
import com.welviro.serial.message.GetIPEIRequest;
import com.welviro.serial.message.GetIPEIResponse;
import com.welviro.serial.message.GetModelNumberRequest;
import com.welviro.serial.message.GetModelNumberResponse;
import com.welviro.serial.message.GetProductNameRequest;
import com.welviro.serial.message.GetProductNameResponse;
import com.welviro.serial.message.GetProductionIdRequest;
import com.welviro.serial.message.GetProductionIdResponse;
import com.welviro.serial.message.GetSoftwarePartNumberAndPCSRequest;
import com.welviro.serial.message.GetSoftwarePartNumberAndPCSResponse;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class DeviceInfoModel extends AbstractStringModel {
	/**
	 * DeviceInfoBackupComparison matches backup lines against these keys, ignoring case. Renaming
	 * a key stops it from matching lines written under the old name.
	 */
	public static final String FILE_PRODUCT_NAME = "Product Name";
	public static final String FILE_MODEL_NUMBER = "Model Number";
	public static final String FILE_IPEI = "IPEI";
	public static final String FILE_HARDWARE_PCS = "Hardware PCS";
	public static final String FILE_SOFTWARE_PART_NUMBER = "SW Part Number";
	public static final String FILE_SOFTWARE_PCS = "SW PCS";
	public static final String FILE_PRODUCT_ID = "P-ID";
	
	/**
	 * Key and value are joined by a bare colon, e.g. "IPEI:12345". The comparison splits on that
	 * same colon.
	 */
	private static final String FORMAT = "%s:%s";
	private final DeviceInfoViewModel viewModel;

	@Inject
	public DeviceInfoModel(BusyHandler busyHandler, StatusModel statusModel, DeviceInfoViewModel viewModel) {
		super(busyHandler, statusModel);
		this.viewModel = viewModel;
	}

	@Override
	public void writeToHandset() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void handleReadFile(FileLoadResult<String> result) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<String> getFileContent() {
		// The product name line is written here, but the comparison never reads it back.
		return ImmutableList.of(
				String.format(FORMAT, FILE_PRODUCT_NAME, viewModel.productName.getValue()),
				String.format(FORMAT, FILE_MODEL_NUMBER, viewModel.modelNumber.getValue()),
				String.format(FORMAT, FILE_IPEI, viewModel.ipei.getValue()),
				String.format(FORMAT, FILE_HARDWARE_PCS, viewModel.hardwarePCS.getValue()),
				String.format(FORMAT, FILE_SOFTWARE_PART_NUMBER, viewModel.softwarePartNumber.getValue()),
				String.format(FORMAT, FILE_SOFTWARE_PCS, viewModel.softwarePCS.getValue()),
				String.format(FORMAT, FILE_PRODUCT_ID, viewModel.productionID.getValue())
				);
	}

	@Override
	public String[] getFileTypes() {
		return new String[0];
	}

	@Override
	public void readFromHandset() {
		read();
	}

	@Override
	public boolean writeBackup() {
		// A backup write only refreshes the view model from the handset. getFileContent then turns
		// those values into lines.
		this.read();
		// Blocks the calling thread until the busy publisher emits the first state for which
		// isDone holds. Busy.END means success, and any other done state means failure.
		Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
		return result == Busy.END;
	}

	@Override
	public boolean readBackup() {
		read();
		Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();
		return result == Busy.END;
	}
	
	/**
	 * The comparison copies the view model's values at this moment, so it reflects whatever the
	 * last read stored.
	 */
	public final DeviceInfoBackupComparison compareConnectedHandsetToBackup(List<String> backupDeviceInfo) {
		return new DeviceInfoBackupComparison(viewModel, backupDeviceInfo);
	}

	private final void read() {
		// Each call obtains a subject from the inherited factory and starts one request chain on
		// it.
		PublishSubject<AbstractMessage> subject = factory.create();
		read(subject);
	}

	private final void read(PublishSubject<AbstractMessage> subject) {
		// Each stage keeps only its own response type. Its flatMap returns the same subject, so
		// the next stage sees the messages that follow, including the response to the request just
		// sent.
		subject.filter(message -> message instanceof GetHardwarePCSResponse).cast(GetHardwarePCSResponse.class)
				.flatMap(message -> {
					viewModel.hardwarePCS.onNext(message.getHardwarePCS());
					subject.onNext(new GetSoftwarePartNumberAndPCSRequest());
					return subject;
				}).filter(message -> message instanceof GetSoftwarePartNumberAndPCSResponse)
				.cast(GetSoftwarePartNumberAndPCSResponse.class).flatMap(message -> {
					viewModel.softwarePartNumber.onNext(message.getSoftwarePartNumber());
					viewModel.softwarePCS.onNext(message.getSoftwarePCS());
					subject.onNext(new GetModelNumberRequest());
					return subject;
				}).filter(message -> message instanceof GetModelNumberResponse).cast(GetModelNumberResponse.class)
				.flatMap(message -> {
					viewModel.modelNumber.onNext(message.getModelNumber());
					subject.onNext(new GetIPEIRequest());
					return subject;
				}).filter(message -> message instanceof GetIPEIResponse).cast(GetIPEIResponse.class).flatMap(message -> {
					viewModel.ipei.onNext(message.getIPEI().asString());
					subject.onNext(new GetProductionIdRequest());
					return subject;
				}).filter(message -> message instanceof GetProductionIdResponse).cast(GetProductionIdResponse.class)
				.flatMap(message -> {
					viewModel.productionID.onNext(message.getProductionId());
					subject.onNext(new GetProductNameRequest());
					return subject;
				}).filter(message -> message instanceof GetProductNameResponse).cast(GetProductNameResponse.class)
				.flatMap(message -> {
					viewModel.productName.onNext(message.getProductName());
					// Completing the subject after the product name, the sixth and last request,
					// ends the chain.
					subject.onComplete();
					return subject;
				}).subscribe();

		// The chain is subscribed before the first request goes out, because a PublishSubject does
		// not replay earlier messages to later subscribers.
		subject.onNext(new GetHardwarePCSRequest());
	}
}
