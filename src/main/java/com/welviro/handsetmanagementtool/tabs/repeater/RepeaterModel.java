/*
 * Reads and writes repeater settings by sending a fixed series of request messages over a serial
 * port and handing each parsed reply, paired with its request, to RepeaterViewModel; it also saves
 * and loads the same settings as "KEY: value" text lines. readFromHandset and writeToHandset only
 * build the request list, and writeRepeaterSerial does all port traffic and reports failures
 * through viewModel.handleError. Selections live in the view model as combo-box indices: saving
 * and writing pass an option list and an index to SubjectUtils.getValue, and loading maps text
 * back to an index with indexOf. Backup reading and writing throw.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;
import com.welviro.common.IntegerUtils;
import com.welviro.handsetmanagementtool.ComSettings;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.handsetmanagementtool.utils.SubjectUtils;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.NullMessage;
import com.welviro.serial.message.RepeaterGetAlternativeRfpRequest;
import com.welviro.serial.message.RepeaterGetAlternativeRpnRequest;
import com.welviro.serial.message.RepeaterGetAriRequest;
import com.welviro.serial.message.RepeaterGetHardwareVersionRequest;
import com.welviro.serial.message.RepeaterGetPrimaryRpnRequest;
import com.welviro.serial.message.RepeaterGetSecondarySyncActiveRequest;
import com.welviro.serial.message.RepeaterGetSoftwareVersionRequest;
import com.welviro.serial.message.RepeaterGetSyncRpnRequest;
import com.welviro.serial.message.RepeaterSetAlternativeRfpRequest;
import com.welviro.serial.message.RepeaterSetAlternativeRpnRequest;
import com.welviro.serial.message.RepeaterSetDefHops;
import com.welviro.serial.message.RepeaterSetField1Request;
import com.welviro.serial.message.RepeaterSetField2Request;
import com.welviro.serial.message.RepeaterSetMaxConnectionRequest;
import com.welviro.serial.message.RepeaterSetParkBitLengthRequest;
import com.welviro.serial.message.RepeaterSetParkLength;
import com.welviro.serial.message.RepeaterSetParkRequest;
import com.welviro.serial.message.RepeaterSetPrimaryRpnRequest;
import com.welviro.serial.message.RepeaterSetSecondarySyncActive;
import com.welviro.serial.message.RepeaterSetSyncRpnRequest;
import com.welviro.serial.message.RepeaterSetTypeRequest;
import com.welviro.serial.message.RepeaterSetZeroBlindRequest;
import com.welviro.serial.message.entity.Ari;
import com.welviro.serial.parser.ByteParser;
import com.welviro.serial.parser.MessagePair;
import com.welviro.serial.parser.MessageParser;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import jssc.SerialPortException;
import jssc.SerialPortTimeoutException;

public class RepeaterModel extends AbstractStringModel{

	private static final String[] FILE_EXTENSION = {"repeaterconfig"}; 
	/**
	 * Each key keeps its trailing colon and FORMAT joins key and value with one space, so a saved
	 * line reads e.g. "ARI: 0123" and its first space-separated token matches the key again on
	 * load.
	 */
	private static final String ARI = "ARI:";
	private static final String PRIMARY_SYNC_RPN = "PRIMARY_SYNC_RPN:";
	private static final String PRIMARY_REPEATER_RPN = "PRIMARY_REPEATER_RPN:";
	private static final String ALTERNATE_SYNC_RPN = "ALTERNATE_SYNC_RPN:";
	private static final String ALTERNATE_REPEATER_RPN = "ALTERNATE_REPEATER_RPN:";
	private static final String ALTERNATE_SYNC_ENABLED = "ALTERNATE_SYNC_ENABLED:";
	private static final String FORMAT = "%s %s";
	private final RepeaterViewModel viewModel;

	@Inject
	public RepeaterModel(BusyHandler busyHandler, StatusModel statusModel, RepeaterViewModel viewModel) {
		super(busyHandler, statusModel);
		this.viewModel = viewModel;
	}


	@Override
	public void readFromHandset() {
		// Eight queries sent in this order. Each reply is passed on together with the request that
		// produced it, so the view model can tell which value arrived.
		List<AbstractRequestMessage> requests = ImmutableList.of(
							new RepeaterGetAriRequest(),
							new RepeaterGetSyncRpnRequest(),
							new RepeaterGetPrimaryRpnRequest(),
							new RepeaterGetAlternativeRfpRequest(),
							new RepeaterGetAlternativeRpnRequest(),
							new RepeaterGetSecondarySyncActiveRequest(),
							new RepeaterGetSoftwareVersionRequest(),
							new RepeaterGetHardwareVersionRequest());
		writeRepeaterSerial(requests);
		
	}


	@Override
	public void writeToHandset() {
		// The sync RPN text comes from the repeatRpnBind list at the primarySyncRpn index, with
		// 0xFF as the parseDefault fallback.
		int rpn = IntegerUtils.parseDefault(SubjectUtils.getValue(
				viewModel.repeatRpnBind, viewModel.primarySyncRpn), 0xFF);
		byte[] ariBytes = null;
		// If Ari.toHexadecimal rejects the text, INVALID_ARI is reported and the method returns
		// before the port is opened, so nothing is sent.
		try {
			ariBytes = Ari.toHexadecimal(viewModel.ariField.getValue());
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug("AriBytes: {}", BaseEncoding.base16().encode(ariBytes));
			}
		} catch (IllegalArgumentException e) {
			viewModel.handleError(RepeaterError.INVALID_ARI);
			return;
		}
		Ari ari = new Ari(ariBytes, 0);
		LOGGER.debug("Ari: {}", ari);
		int primaryRpn = IntegerUtils.parseDefault(SubjectUtils.getValue(
				viewModel.primaryRpnOffset, viewModel.primaryRepeaterRpn), 255);
		// With alternate sync off, the alternative RFP RPN is sent as 255 and the alternative RPN
		// as 0. With it on, both are parsed from the alternate selections with 255 as fallback.
		int secondaryRfpRpn = 255;
		int secondaryRpn = 00;
		if(viewModel.alternateSyncEnabled.getValue()){
			secondaryRfpRpn =  IntegerUtils.parseDefault(SubjectUtils.getValue(
					viewModel.repeatRpnBind, viewModel.secondarySyncRpn), 255);
			secondaryRpn =  IntegerUtils.parseDefault(SubjectUtils.getValue(
					viewModel.secondaryRpnOffset, viewModel.secondaryRepeaterRpn), 255);
		}
		// Fourteen set-requests sent in list order. The alternate values and the sync-active flag
		// are always included, even when alternate sync is disabled.
		ImmutableList<AbstractRequestMessage> requests = 
				ImmutableList.of(
						new RepeaterSetTypeRequest(),
						new RepeaterSetZeroBlindRequest(),
						new RepeaterSetField1Request(),
						new RepeaterSetField2Request(),
						new RepeaterSetParkLength(),
						new RepeaterSetParkRequest(ari),
						new RepeaterSetSyncRpnRequest(rpn),
						new RepeaterSetPrimaryRpnRequest(primaryRpn),
						new RepeaterSetParkBitLengthRequest(),
						new RepeaterSetSecondarySyncActive(viewModel.alternateSyncEnabled.getValue()),
						new RepeaterSetAlternativeRfpRequest(secondaryRfpRpn),
						new RepeaterSetAlternativeRpnRequest(secondaryRpn),
						new RepeaterSetDefHops(),
						new RepeaterSetMaxConnectionRequest()
						);
		writeRepeaterSerial(requests);
		
	}

	@Override
	public void handleReadFile(FileLoadResult<String> result) {
		// An invalid load result is reported as FILE_READ_FAILED.
		if(!result.isValid()){
			viewModel.handleError(RepeaterError.FILE_READ_FAILED);
		}
		for(String data :result.getContent()){
			// Lines are split on single spaces. Lines with fewer than two tokens are skipped,
			// tokens after the second are ignored, keys match case-insensitively, unknown keys are
			// ignored, and a repeated key is applied again, so its last line wins.
			List<String> split = Splitter.on(' ').splitToList(data);
			if(split.size()>=2){
				String key = split.get(0);
				String value =split.get(1);
				if(key.equalsIgnoreCase(ARI)){
					viewModel.setTextField(value);
					continue;
				}
				if(key.equalsIgnoreCase(PRIMARY_SYNC_RPN)){
					// indexOf gives -1 when the saved value is not in the current option list.
					// That -1 is pushed as the selection, which a JComboBox treats as no
					// selection.
					int index = viewModel.repeatRpnBind.getValue().indexOf(value);
					viewModel.primarySyncRpn.onNext(index);
					continue;
				}
				if(key.equalsIgnoreCase(PRIMARY_REPEATER_RPN)){
					int index = viewModel.primaryRpnOffset.getValue().indexOf(value);
					viewModel.primaryRepeaterRpn.onNext(index);
					continue;
				}
				if(key.equalsIgnoreCase(ALTERNATE_SYNC_RPN)){
					int index = viewModel.repeatRpnBind.getValue().indexOf(value);
					viewModel.secondarySyncRpn.onNext(index);
					continue;
				}
				if(key.equalsIgnoreCase(ALTERNATE_REPEATER_RPN)){
					int index = viewModel.secondaryRpnOffset.getValue().indexOf(value);
					viewModel.secondaryRepeaterRpn.onNext(index);
					continue;
				}
				if(key.equalsIgnoreCase(ALTERNATE_SYNC_ENABLED)){
					// Boolean.parseBoolean gives true only for "true" in any case; every other
					// value switches alternate sync off.
					viewModel.alternateSyncEnabled.onNext(Boolean.parseBoolean(value));
					continue;
				}
				
			}
		}
	}
	

	@Override
	public List<String> getFileContent() {
		// Six lines in the same order and with the same keys that handleReadFile accepts, e.g.
		// "ALTERNATE_SYNC_ENABLED: true".
		return ImmutableList.of(
				String.format(FORMAT, ARI, viewModel.ariField.getValue()),
				String.format(FORMAT, PRIMARY_SYNC_RPN, SubjectUtils.getValue(viewModel.repeatRpnBind, viewModel.primarySyncRpn)),
				String.format(FORMAT, PRIMARY_REPEATER_RPN, SubjectUtils.getValue(viewModel.primaryRpnOffset, viewModel.primaryRepeaterRpn)),
				String.format(FORMAT, ALTERNATE_SYNC_RPN, SubjectUtils.getValue(viewModel.repeatRpnBind, viewModel.secondarySyncRpn)),
				String.format(FORMAT, ALTERNATE_REPEATER_RPN, SubjectUtils.getValue(viewModel.secondaryRpnOffset, viewModel.secondaryRepeaterRpn)),
				String.format(FORMAT, ALTERNATE_SYNC_ENABLED, viewModel.alternateSyncEnabled.getValue()));
	}

	@Override
	public String[] getFileTypes() {
		return getFileExtension();
	}
	
	
	/**
	 * One session per call: open the port, send each request, read one reply per request, close
	 * the port.
	 */
	private final void writeRepeaterSerial(List<AbstractRequestMessage> requests){

		// If opening fails, no request is sent and the method falls through to the close at the
		// end.
		boolean success = ComSettings.openComport(9600, 8, 1, 0);
		if (success) {
			ComSettings.setDTRandRTS(true, false);
			for (int i = 0; i < requests.size(); i++) {
				// write to repeater
				ComSettings.writeBytesToCom(requests.get(i).getMessageBytes());
				// An exception or an empty read aborts the whole batch. Later requests are not
				// sent, the port is closed and SERIAL_COM_FAILED is reported once.
				List<Byte> read = Collections.emptyList();
				// read from repeater
				try {
					read = Bytes.asList(ComSettings.readBytes());
				} catch (SerialPortException | SerialPortTimeoutException e) {
					ComSettings.closeComport();
					viewModel.handleError(RepeaterError.SERIAL_COM_FAILED);
					return;

				}
				if (read.isEmpty()) {
					ComSettings.closeComport();
					viewModel.handleError(RepeaterError.SERIAL_COM_FAILED);
					return;
				}
				// Start of the message currently being collected within this reply.
				int lastMessage = 0;
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Read: {}",
							BaseEncoding.base16().encode(Bytes.toArray(read)));
				}
				// j runs up to read.size() inclusive because subList excludes its end index, so a
				// message ending on the last byte is still tested. Example: a 6-byte reply holding
				// two 3-byte messages completes at subList(0,3), lastMessage becomes 3, then
				// subList(3,6) completes at j=6. Trailing bytes that never form a message are
				// dropped.
				for (int j = 0; j <= read
						.size(); j++) {
					// try to find message
					List<Byte> subList = read.subList(lastMessage, j);
					boolean foundMessage = ByteParser
							.isMessageDone(subList);
					// if found message, parse it.
					if (foundMessage) {
						AbstractMessage receivedMessage = MessageParser
								.getMessage(read.subList(lastMessage, j));
						lastMessage = j;
						// NullMessage.INSTANCE is compared by identity and skipped. Every other
						// message found is paired with requests.get(i), the request just sent.
						if (receivedMessage != NullMessage.INSTANCE) {
							viewModel.handleMessage(new MessagePair(requests
											.get(i), receivedMessage));
						} 
							
					}
				}

			}
		}
		// Reached after a full batch and after a failed open; the error paths above close the port
		// themselves before returning.
		ComSettings.closeComport();
	}
	
	/**
	 * Static, so the extension can be read without an instance; getFileTypes returns the same
	 * array.
	 */
	public static String[] getFileExtension() {
		return FILE_EXTENSION;
	}


	/**
	 * Both backup operations throw UnsupportedOperationException, so callers must not use them for
	 * this model.
	 */
	@Override
	public boolean writeBackup() {
		throw new UnsupportedOperationException();
	}


	@Override
	public boolean readBackup() {
		throw new UnsupportedOperationException();
	}

}
