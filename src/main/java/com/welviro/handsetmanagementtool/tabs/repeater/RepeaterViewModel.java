/*
 * Holds the observable state of the repeater settings tab and turns serial request/response pairs
 * into updates of that state. Button events pushed into the four PublishSubjects are routed by
 * connectTo to asynchronous model calls. handleMessage dispatches each pair by request type and
 * command to handlers that write the BehaviorSubjects the view observes. Sync RPN indices drive
 * the derived offset lists through subscriptions set up in the constructor, so the repeater RPN
 * handlers only find a match once the matching sync RPN has been set. Write failures and
 * RepeaterError values surface as MessageDialog errors with numeric codes.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.common.primitives.UnsignedBytes;
import com.welviro.common.Convert;
import com.welviro.common.IntegerUtils;
import com.welviro.common.StringUtils;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.handsetmanagementtool.utils.RxModelInvoker;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.EETaskResponse;
import com.welviro.serial.message.RepeaterEepromReadRequest;
import com.welviro.serial.message.RepeaterRequest;
import com.welviro.serial.message.RepeaterResponseMessage;
import com.welviro.serial.message.RepeaterSetMaxConnectionRequest;
import com.welviro.serial.message.entity.Park;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.RepeaterCheckCommand;
import com.welviro.serial.message.enumeration.RepeaterEepromField;
import com.welviro.serial.message.enumeration.RepeaterSettingCommand;
import com.welviro.serial.parser.MessagePair;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepeaterViewModel extends AbstractViewModel<RepeaterModel> {
	/**
	 * Sync RPN choices: index 0 is "Disabled" and indices 1 to 255 hold "0" to "254", so index i
	 * stands for RPN i-1 and the value 255 has no entry.
	 */
	private static final List<String> repeatRpn;
	/**
	 * One-element placeholder used wherever no offsets apply, so a bound list is never empty.
	 */
	private static final ImmutableList<String> emptyStringList = ImmutableList.of("");

	static {
		ImmutableList.Builder<String> builder = new ImmutableList.Builder<String>()
				.add("Disabled");
		for (int i = 0; i < 255; i++) {
			builder.add(Integer.toString(i));
		}
		repeatRpn = builder.build();
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(RepeaterViewModel.class);

	public final PublishSubject<ActionEvent> writeToRepeater = PublishSubject.create();
	public final PublishSubject<ActionEvent> readFromRepeater = PublishSubject.create();
	public final PublishSubject<ActionEvent> writeToFile = PublishSubject.create();
	public final PublishSubject<ActionEvent> readFromFile = PublishSubject.create();

	public final BehaviorSubject<Boolean> alternateSyncEnabled = BehaviorSubject.createDefault(false);
	public final BehaviorSubject<String> hint = BehaviorSubject.createDefault(
			"<html><body><p>Press \"Read from repeater\" to show<br /> software and hardware version</p></body></html>");
	public final BehaviorSubject<String> hardwareVersion = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> softwareVersion = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> ariField = BehaviorSubject.createDefault("");
	public final BehaviorSubject<String> ariError = BehaviorSubject.createDefault("");
	public final BehaviorSubject<List<String>> primaryRpnOffset = BehaviorSubject.createDefault(emptyStringList);
	public final BehaviorSubject<List<String>> secondaryRpnOffset = BehaviorSubject.createDefault(emptyStringList);

	public final BehaviorSubject<List<String>> repeatRpnBind = BehaviorSubject.createDefault(repeatRpn);
	/**
	 * The sync RPN fields hold indices into repeatRpn, not RPN values; 0 selects "Disabled".
	 */
	public final BehaviorSubject<Integer> primarySyncRpn = BehaviorSubject.createDefault(0);
	public final BehaviorSubject<Integer> secondarySyncRpn = BehaviorSubject.createDefault(0);
	/**
	 * The repeater RPN fields hold indices into primaryRpnOffset and secondaryRpnOffset
	 * respectively.
	 */
	public final BehaviorSubject<Integer> primaryRepeaterRpn = BehaviorSubject.createDefault(0);
	public final BehaviorSubject<Integer> secondaryRepeaterRpn = BehaviorSubject.createDefault(0);

	/**
	 * Stays null until the view registers a callback; setTextField checks for that.
	 */
	private Consumer<String> setTextFieldFunction = null;

	public RepeaterViewModel() {
		// A BehaviorSubject replays its current value on subscribe, so the empty default is
		// validated at once and ariError starts as "ARI is too short".
		ariField.subscribe(this::validateAri);
		// Each sync index change recomputes the matching offset list; the default index 0 maps
		// straight to the placeholder.
		primarySyncRpn.map(this::generateRpnList).subscribe(this.primaryRpnOffset);
		secondarySyncRpn.map(this::generateRpnList).subscribe(this.secondaryRpnOffset);
		repeatRpnBind.onNext(repeatRpn);
		primaryRpnOffset.onNext(emptyStringList);
		secondaryRpnOffset.onNext(emptyStringList);
	}

	/**
	 * Added to the chosen sync RPN to derive the three repeater RPN choices.
	 */
	private final List<Integer> rpnOffsets = new ImmutableList.Builder<Integer>()
			.add(64, 128, 192).build();

	/**
	 * Rules are checked in order (at least 11 characters, leading '1', then octal digits only),
	 * and the first failure is the one reported; an empty error means valid. A null ari throws at
	 * the length check. An index of 7 from indexOfAnyBut is shown as position 8.
	 */
	public final void validateAri(String ari) {
		if (ari.length() < 11) {
			ariError.onNext("ARI is too short");
			return;
		}

		if (!ari.startsWith("1")) {
			ariError.onNext("ARI must start with 1");
			return;
		}

		int index = StringUtils.indexOfAnyBut(ari, "01234567");
		if (index == -1) {
			ariError.onNext("");
		} else {
			ariError.onNext(MessageFormat.format(
					"Invalid character \"{0}\" at position {1}. Valid characters are 0 to 7",
					ari.charAt(index), index + 1));
		}
	}

	/**
	 * Worked example: index 200 is "199", giving (199+64)%255=8, (199+128)%255=72 and
	 * (199+192)%255=136, so ["8","72","136"]; index 1 ("0") gives ["64","128","192"]. A parse
	 * result of -1, the default passed, or a negative index gives the placeholder, and an index
	 * past 255 throws from get.
	 */
	public final List<String> generateRpnList(int selectedRpnIndex) {
		if (selectedRpnIndex < 0) {
			return emptyStringList;
		}
		int selectedRpn = IntegerUtils.parseDefault(repeatRpn.get(selectedRpnIndex), -1);
		if (selectedRpn == -1) {
			return emptyStringList;
		}

		return rpnOffsets.stream()
				.map(offsetValue -> Integer.toString((offsetValue + selectedRpn) % 255))
				.collect(Collectors.toList());
	}

	/**
	 * Only pairs whose request and response types both match a branch are handled; any other pair
	 * is ignored without notice.
	 */
	public final void handleMessage(MessagePair pair) {
		if (pair.getRequest() instanceof RepeaterRequest && pair.getResponse() instanceof RepeaterResponseMessage) {
			var request = (RepeaterRequest) pair.getRequest();

			// The guard skips the hex encoding entirely when debug logging is off.
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Request: {}, Type: {}", BaseEncoding.base16().encode(request.getMessageBytes()),
						request.getRepeaterCommand());
				LOGGER.debug("Response: {}", BaseEncoding.base16().encode(((RepeaterResponseMessage) pair.getResponse()).getData()));
			}

			if (request.getRepeaterCommand() instanceof RepeaterSettingCommand) {
				var command = (RepeaterSettingCommand) request.getRepeaterCommand();
				switch (command) {
				case GET_ALTERNATIVE_RFP_RPN:
					handleGetAlternativeRfp(pair.getResponse());
					break;
				case GET_ALTERNATIVE_RPN:
					handleGetAlternativeRpn(pair.getResponse());
					break;
				case GET_RPN:
					handleGetRpn(pair.getResponse());
					break;
				case GET_ALTERNATIVE_ACTIVE:
					handleGetAlternativeActive(pair.getResponse());
					break;
				case GET_HARDWARE_VERSION:
					handleGetHardwareVersion(pair.getResponse());
					break;
				// Write commands produce no state change; their response only tells whether the
				// write succeeded.
				case SET_ALTERNATIVE_RFP_RPN:
				case SET_ALTERNATIVE_RPN:
				case SET_ARI:
				case SET_RPN:
				case SET_ALTERNATIVE_ACTIVE:
					verifyDataWritten(pair);
				default:
				}
			} else if (request.getRepeaterCommand() instanceof RepeaterCheckCommand) {
				var command = (RepeaterCheckCommand) request.getRepeaterCommand();
				switch (command) {
				case GET_SOFTWARE_PCS:
					handleGetSoftwarePcs(pair.getResponse());
				default:
				}
			}
		} else if (pair.getRequest() instanceof RepeaterEepromReadRequest && pair.getResponse() instanceof EETaskResponse) {
			var req = (RepeaterEepromReadRequest) pair.getRequest();
			RepeaterEepromField field = req.getRepeaterEepromField();
			switch (field) {
			case PARK:
				handleGetAri(pair.getResponse());
				break;
			case SYNC_RPN:
				handleGetSyncRpn(pair.getResponse());
			default:
			}
		} else if (pair.getRequest() instanceof RepeaterSetMaxConnectionRequest) {
			MessageDialog.info("The repeater settings were successfully updated");
		}

	}

	/**
	 * The hint is cleared only once both versions are non-empty, so it disappears with whichever
	 * version arrives last.
	 */
	private final void removeReadFromRepeaterNotice() {
		if (!Strings.isNullOrEmpty(softwareVersion.getValue()) && !Strings.isNullOrEmpty(hardwareVersion.getValue())) {
			hint.onNext("");
		}
	}

	private final void handleGetHardwareVersion(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		// copyOfRange pads with zero bytes when the data is shorter than 5 bytes, which then
		// appear as NUL characters in the text.
		byte[] version = Arrays.copyOfRange(response.getData(), 0, 5);
		hardwareVersion.onNext(new String(version, Charsets.US_ASCII));
		removeReadFromRepeaterNotice();
	}

	private final void handleGetSoftwarePcs(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		// Takes bytes 4 to 6; data shorter than 4 bytes makes copyOfRange throw.
		byte[] version = Arrays.copyOfRange(response.getData(), 4, 7);
		String pcs = new String(version, Charsets.US_ASCII);
		softwareVersion.onNext(pcs);
		removeReadFromRepeaterNotice();
	}

	private void handleGetAlternativeActive(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		alternateSyncEnabled.onNext(Convert.toBoolean(response.getData()[0]));
	}

	private final void handleGetAri(AbstractMessage message) {
		var response = (EETaskResponse) message;
		// Routed through setTextField so the subject, the ARI validation and the registered text
		// field all see the decoded value.
		setTextField(new Park(response.getData()).toAri().toOctal());
	}

	private final void handleGetSyncRpn(AbstractMessage message) {
		var response = (EETaskResponse) message;
		// The byte is read unsigned and matched by its decimal text, e.g. 0x0A gives "10" at index
		// 11; 0xFF gives "255", which is not in the list, so "Disabled" is selected.
		int index = repeatRpn.indexOf(UnsignedBytes.toString(response.getData()[0]));
		if (index == -1) {
			primarySyncRpn.onNext(0);
		} else {
			primarySyncRpn.onNext(index);
		}
	}

	private final void handleGetRpn(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		var rpn = Integer.toString(Byte.toUnsignedInt(response.getData()[0]));
		// Looks up the current primary offset list, so primarySyncRpn must already hold the right
		// index. With sync index 1 the list is ["64","128","192"] and a byte of 128 selects index
		// 1; no match, including against the placeholder, selects 0.
		int index = primaryRpnOffset.getValue().indexOf(rpn);
		if (index == -1) {
			primaryRepeaterRpn.onNext(0);
		} else {
			primaryRepeaterRpn.onNext(index);
		}
	}

	private final void handleGetAlternativeRpn(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		var rpn = Integer.toString(Byte.toUnsignedInt(response.getData()[0]));
		// Same lookup as handleGetRpn, against the secondary offset list, so secondarySyncRpn must
		// be set first.
		int index = secondaryRpnOffset.getValue().indexOf(rpn);
		if (index == -1) {
			secondaryRepeaterRpn.onNext(0);
		} else {
			secondaryRepeaterRpn.onNext(index);
		}
	}

	private final void handleGetAlternativeRfp(AbstractMessage message) {
		var response = (RepeaterResponseMessage) message;
		var rfp = Integer.toString(Byte.toUnsignedInt(response.getData()[0]));
		// Matches against repeatRpnBind's current list; the chosen index then regenerates
		// secondaryRpnOffset through the constructor's subscription.
		int index = repeatRpnBind.getValue().indexOf(rfp);
		if (index == -1) {
			secondarySyncRpn.onNext(0);
		} else {
			secondarySyncRpn.onNext(index);
		}
	}

	/**
	 * Only failures are reported; a zero status byte shows nothing.
	 */
	private final void verifyDataWritten(MessagePair pair) {
		var response = (RepeaterResponseMessage) pair.getResponse();
		var request = (RepeaterRequest) pair.getRequest();

		//the executed action has caused an error
		if (response.getData()[0] != 0) {
			handleSettingError(request.getRepeaterCommand());
		}
	}

	/**
	 * Maps the failed command to a dialog with its own code; commands not listed produce no
	 * message.
	 */
	private void handleSettingError(Command repeaterCommand) {
		if (repeaterCommand instanceof RepeaterSettingCommand) {
			var command = (RepeaterSettingCommand) repeaterCommand;
			switch (command) {
			case SET_ALTERNATIVE_RFP_RPN:
				MessageDialog.error(4104, "Could not write alternative sync rpn");
				break;
			case SET_ALTERNATIVE_RPN:
				MessageDialog.error(4105, "Could not write alternative repeater rpn");
				break;
			case SET_ARI:
				MessageDialog.error(4106, "Could not write ARI");
				break;
			case SET_RPN:
				MessageDialog.error(4107, "Could not write primary RPN");
				break;
			case SET_ALTERNATIVE_ACTIVE:
				MessageDialog.error(4103, "Could not write alternative sync enabled");
			default:
			}
		} else if (repeaterCommand instanceof RepeaterCheckCommand) {
			var command = (RepeaterCheckCommand) repeaterCommand;
			switch (command) {
			case GET_SOFTWARE_PCS:
				MessageDialog.error(4108, "Could not read software PCS");
			default:
			}
		}
	}

	/**
	 * Lets the view receive ARI text decoded from the repeater.
	 */
	public final void setTextFieldFunction(Consumer<String> setTextField) {
		this.setTextFieldFunction = setTextField;
	}

	/**
	 * The subject is updated before the callback, so validation has run before the field changes.
	 */
	final void setTextField(String ari) {
		ariField.onNext(ari);
		if (setTextFieldFunction != null) {
			setTextFieldFunction.accept(ari);
		}
	}

	@Override
	public void connectTo(RepeaterModel model) {
		// Each button stream triggers its model call off the event thread through RxModelInvoker.
		RxModelInvoker.onEventFrom(readFromFile).executeAsync(ignore -> model.selectFile());
		RxModelInvoker.onEventFrom(writeToFile).executeAsync(ignore -> model.writeFile());
		RxModelInvoker.onEventFrom(readFromRepeater).executeAsync(ignore -> model.readFromHandset());
		RxModelInvoker.onEventFrom(writeToRepeater).executeAsync(ignore -> model.writeToHandset());

		// Busy state from the model enables or disables the buttons through buttonEnabled().
		model.getBusyHandler().publisher
				.map(Busy::isHandsetButtonEnabled)
				.subscribe(buttonEnabled());
	}

	/**
	 * Each RepeaterError value maps to its own dialog code from 4097 to 4102; values not listed
	 * show nothing.
	 */
	public final void handleError(RepeaterError error) {
		switch (error) {
		case FILE_READ_FAILED:
			MessageDialog.error(4097, "Unable to read from file.");
			break;
		case FILE_WRITE_FAILED:
			MessageDialog.error(4098, "Unable to write data to handset.");
			break;
		case INVALID_ARI:
			MessageDialog.error(4099, "ARI is invalid");
			break;
		case REAPETER_READ_FAILED:
			MessageDialog.error(4100, "No response from handset through comport");
			break;
		case REPEATER_WRITE_FAILED:
			MessageDialog.error(4101, "No response from handset through comport");
			break;
		case SERIAL_COM_FAILED:
			MessageDialog.error(4102, Joiner.on("\n")
					.join("No repeater was found on the com port.",
							"If a repeater is connected to this com port, please try the following:",
							"1. Unplug the repeater power supply and insert the splitter into the power socket of the repeater.",
							"2. Connect the repeater power supply (small one - RJ9)  to the splitter and the power mains ",
							"3. Wait until the LED flashes (start with solid red and goes after 3 sec to flashing red)",
							"4. Connect the programming plug to the splitter (RJ11)",
							"5. Press the \u201dRead from repeater\u201d bottom in the Management tool (bottom left - green)"));
			break;
		default:
		}
	}
}
