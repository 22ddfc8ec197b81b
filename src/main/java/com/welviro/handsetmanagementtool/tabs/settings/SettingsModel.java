package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.model.AbstractStringModel;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.settings.NullSetting;
import com.welviro.handsetmanagementtool.settings.Setting;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.GetAbsentModeRequest;
import com.welviro.serial.message.GetAlarmKeyStateRequest;
import com.welviro.serial.message.GetAlertingVolumeRequest;
import com.welviro.serial.message.GetAutoAnswerSettingsRequest;
import com.welviro.serial.message.GetAutoKeyLockSettingRequest;
import com.welviro.serial.message.GetBacklightSettingsRequest;
import com.welviro.serial.message.GetDateFormatRequest;
import com.welviro.serial.message.GetEarAndMicGainRequest;
import com.welviro.serial.message.GetEconomyModeRequest;
import com.welviro.serial.message.GetFlashLedOnCallRequest;
import com.welviro.serial.message.GetHeadsetStateRequest;
import com.welviro.serial.message.GetHearingAidCompatibleRequest;
import com.welviro.serial.message.GetLanguageRequest;
import com.welviro.serial.message.GetLongKeySettingRequest;
import com.welviro.serial.message.GetMinimumRingTimeRequest;
import com.welviro.serial.message.GetMissedCallNotificationRequest;
import com.welviro.serial.message.GetModelNumberRequest;
import com.welviro.serial.message.GetModelNumberResponse;
import com.welviro.serial.message.GetNoisyEnvironmentRequest;
import com.welviro.serial.message.GetOutOfRangeRequest;
import com.welviro.serial.message.GetRingingToneRequest;
import com.welviro.serial.message.GetRingingVolumeRequest;
import com.welviro.serial.message.GetSilentModeRequest;
import com.welviro.serial.message.GetSoftwarePartNumberAndPCSRequest;
import com.welviro.serial.message.GetSoftwarePartNumberAndPCSResponse;
import com.welviro.serial.message.GetTimeFormatRequest;
import com.welviro.serial.message.GetVibrateSettingRequest;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.parser.Messages;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Model representation for the settings tab view.
 */
public class SettingsModel extends AbstractStringModel {
    /**
     * Also receives every serial message during a read or write.
     */
    private final SettingsViewModel viewModel;

    /**
     * File extensions for reading and writing settings files.
     */
    private static final String[] settingsFileExtension = new String[] { "set" };

    /**
     * Firmware version received with the first read request
     */
    private String firmwareVersion = "";

    @Inject
    public SettingsModel(BusyHandler busyHandler, StatusModel statusModel, SettingsViewModel viewModel) {
        super(busyHandler, statusModel);
        this.viewModel = viewModel;
    }

    @Override
    public List<String> getFileContent() {
        return viewModel.getSettings().stream()
                .map(Setting::writeToFile)
                .collect(Collectors.toList());
    }

    @Override
    public void readFromHandset() {
        this.read();
    }

    /**
     * Read the settings from the handset and update the view with the values.
     * <p>
     * The read process is started by subscribing to the serial subject. The aim of the subscription is to filter out
     * all the response messages and count the arrivals. Once all the response messages arrived, it completes the
     * subject and ends the loop.
     * <p>
     * The request is sent off for each request message, with a delay of 100 ms between them.
     */
    private void read() {
        // Each call to the factory gives a new subject, so the software/model query and the
        // settings read each run on their own subject.
        this.read(factory::create);
    }

    private void read(Supplier<PublishSubject<AbstractMessage>> subjectSupplier) {
        // The firmware version and handset must be known first: getReadRequests picks
        // firmware-dependent requests from firmwareVersion. Nothing is read if the handset did not
        // answer.
        if (!readSoftwareAndModel(subjectSupplier)) {
            return;
        }

        PublishSubject<AbstractMessage> subject = subjectSupplier.get();

        final AtomicInteger counter = new AtomicInteger();

        // The list always holds at least 16 requests, so the counter below always has a target to
        // reach.
        final List<AbstractRequestMessage> requests = this.getReadRequests();

        // The view model gets every message on the subject, requests as well as responses.
        subject.subscribe(viewModel::onNext, viewModel::onError);

        subject
                .filter(message -> message instanceof AbstractResponseMessage)
                .cast(AbstractResponseMessage.class)
                .subscribe(message -> {
                    // Any response counts, whichever request it answers. Once the count equals the
                    // number of requests the subject completes; later responses are no longer
                    // passed on.
                    counter.incrementAndGet();
                    // For example, the 5th response of 20 reports 5 of 20.
                    statusUpdate().onNext(StatusUpdate.of(
                            counter.get(),
                            requests.size(),
                            "Reading settings..."
                    ));

                    if (counter.get() == requests.size()) {
                        subject.onComplete();
                    }
                });

        // One request every 100 ms, the first after 100 ms, so 20 requests take about 2 s. Sending
        // runs on the interval's scheduler thread, so this method returns before any request is
        // sent.
        Observable.fromIterable(requests)
                .zipWith(Observable.interval(100, TimeUnit.MILLISECONDS), (message, timer) -> message)
                .subscribe(subject::onNext);
    }

    /**
     * Reads the handset's software PCS and model, which decide the settings it has.
     *
     * @return false if the handset did not answer
     */
    private boolean readSoftwareAndModel(Supplier<PublishSubject<AbstractMessage>> subjectSupplier) {
        PublishSubject<AbstractMessage> subjectForSwPcs = subjectSupplier.get();

        // On the software response, the model request is sent on the same subject and the chain
        // switches to listening on that subject, so the model response that follows reaches the
        // last subscriber.
        subjectForSwPcs
                .filter(message -> message instanceof GetSoftwarePartNumberAndPCSResponse)
                .cast(GetSoftwarePartNumberAndPCSResponse.class)
                .flatMap(message -> {
                    subjectForSwPcs.onNext(new GetModelNumberRequest());
                    // Set before the model response arrives, so the version flags are current when
                    // the handset is set.
                    setFirmwareVersion(message.getSoftwarePCS());
                    return subjectForSwPcs;
                })
                .filter(message -> message instanceof GetModelNumberResponse)
                .cast(GetModelNumberResponse.class)
                .subscribe(message -> {
                    Handset handset = Handset.get(message.getModelNumber());
                    viewModel.setHandset(handset);
                    // Completing the subject ends both the inner and outer chain.
                    subjectForSwPcs.onComplete();
                });

        subjectForSwPcs.onNext(new GetSoftwarePartNumberAndPCSRequest());

        // Blocks the caller until the busy handler reports a done state. Any done state other than
        // ERROR counts as an answer.
        return getBusyHandler().publisher
                .filter(Busy::isDone)
                .blockingFirst() != Busy.ERROR;
    }

    @Override
    public void writeToHandset() {
        this.write();
    }

    /**
     * Write the settings to the handset
     * <p>
     * The subject is used to count the response messages and terminate the write function once all the messages have
     * been received. As a second property it is used to show in the GUI that the value has been successfully written.
     * <p>
     * The messages are sent off individually, 100 ms apart.
     */
    private void write() {
        this.write(factory.create());
    }

    private void write(PublishSubject<AbstractMessage> subject) {
        final AtomicInteger counter = new AtomicInteger();

        final List<AbstractRequestMessage> requests = this.getWriteRequests();

        subject
                .filter(message -> message instanceof AbstractResponseMessage)
                .cast(AbstractResponseMessage.class)
                .subscribe(message -> {
                    counter.incrementAndGet();
                    statusUpdate().onNext(StatusUpdate.of(
                            counter.get(),
                            requests.size(),
                            "Writing settings..."
                    ));

                    // An empty write list never reaches this point, so the subject does not
                    // complete and no success dialog appears.
                    if (counter.get() == requests.size()) {
                        subject.onComplete();
                    }
                });

        // The success dialog is shown only when the counter completes the subject, not on error.
        subject.subscribe(viewModel::onNext, viewModel::onError, () -> MessageDialog
                .info("The settings were successfully updated"));

        Observable.fromIterable(requests)
                .zipWith(Observable.interval(100, TimeUnit.MILLISECONDS), (message, timer) -> message)
                .subscribe(subject::onNext);
    }

    @Override
    public void handleReadFile(FileLoadResult<String> result) {
        if (!result.isValid()) {
            return;
        }

        // Settings keyed by ID. Two settings with the same ID make uniqueIndex throw
        // IllegalArgumentException.
        Map<Integer, Setting> settings = Maps.uniqueIndex(viewModel.getSettings(), Setting::getSettingId);

        // If the setting ID is not found, just use a nullsetting to do nothing.
        for (String line : result.getContent()) {
            // A line is the setting ID followed by its values, separated by single spaces. "12 3
            // 1" gives ID 12 and values ["3", "1"]. Repeated spaces leave empty values, and an
            // empty or non-numeric first token throws NumberFormatException, which skips the
            // remaining lines.
            String split[] = line.split(" ");
            int id = Integer.parseInt(split[0]); // Index of the setting ID
            List<String> input = Arrays.stream(split).skip(1).collect(Collectors.toList());
            settings
                    .getOrDefault(id, new NullSetting())
                    .loadFromFile(input);
        }
    }

    @Override
    public String[] getFileTypes() {
        return getSettingsFileExtension();
    }

    /**
     * Sets the phone firmware version. This will determine which controls will be available in the GUI during read and
     * write functions.
     *
     * @param softwarePCS the firmware version of connected handset.
     */
    public final void setFirmwareVersion(String softwarePCS) {
        firmwareVersion = softwarePCS;
        LOGGER.debug("Firmware version: {}", firmwareVersion);
        // This is a plain String comparison, character by character, not numeric. "16AB" and
        // "15RA" count as newer, and so does "9A", because '9' sorts after '1'. A null version
        // throws here.
        if (firmwareVersion.compareTo("15QZ") >= 0) {
            viewModel.newer15QZ.onNext(true);
        } else {
            viewModel.newer15QZ.onNext(false);
        }

        if (firmwareVersion.compareTo("18CA") >= 0) {
            viewModel.newer18CA.onNext(true);
        } else {
            viewModel.newer18CA.onNext(false);
        }
    }

    @Override
    public boolean writeBackup() {
        if (!readSoftwareAndModel(factory::create)) {
            return false;
        }
        // Unlike the tab's write, this is sent through the factory directly and shows no success
        // dialog.
        factory.writeSerialThrows(getWriteRequests(), viewModel::onNext, viewModel::onError);
        // Unlike readSoftwareAndModel, only END counts as success here. Any other done state fails
        // the backup.
        Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();

        return result == Busy.END;
    }

    @Override
    public boolean readBackup() {
        // the software and model first, as the tab's read
        read();
        // read() returns once the requests are scheduled, so the backup waits here for the busy
        // handler. Only END counts as success.
        Busy result = getBusyHandler().publisher.filter(Busy::isDone).blockingFirst();

        return result == Busy.END;
    }

    private final ImmutableList<AbstractRequestMessage> getReadRequests() {
        ImmutableList.Builder<AbstractRequestMessage> builder = new ImmutableList.Builder<>();
        builder.add(
                new GetAlertingVolumeRequest(),
                new GetRingingToneRequest(),
                new GetRingingVolumeRequest(),
                new GetSilentModeRequest(),
                new GetLanguageRequest(),
                new GetEconomyModeRequest(),
                new GetAutoKeyLockSettingRequest(),
                new GetAbsentModeRequest(),
                new GetHearingAidCompatibleRequest(),
                new GetMissedCallNotificationRequest(),
                new GetAutoAnswerSettingsRequest(),
                new GetOutOfRangeRequest(),
                new GetTimeFormatRequest(),
                new GetDateFormatRequest(),
                new GetBacklightSettingsRequest(),
                new GetLongKeySettingRequest()
        );

        // Check for supported settings.
        if (Messages.isSupported(SerialTaskCommand.GET_USER_EAR_MIC_OFFSET, firmwareVersion)) {
            builder.add(new GetEarAndMicGainRequest());
        }
        if (Messages.isSupported(SerialTaskCommand.GET_FLASH_LED_ON_CALL, firmwareVersion)) {
            builder.add(new GetFlashLedOnCallRequest());
        }
        if (Messages.isSupported(SerialTaskCommand.GET_NOISY_ENVIRONMENT, firmwareVersion)) {
            builder.add(new GetNoisyEnvironmentRequest());
        }
        if (Messages.isSupported(SerialTaskCommand.GET_MIN_RING_TIME, firmwareVersion)) {
            builder.add(new GetMinimumRingTimeRequest());
        }

        // These flags are read once, when the list is built. A flag that changes afterwards does
        // not alter this read.
        if (viewModel.vibrateEnabled.getValue()) {
            builder.add(new GetVibrateSettingRequest());
        }

        if (viewModel.headsetPresent.getValue()) {
            builder.add(new GetHeadsetStateRequest());
        }

        if (viewModel.alarmKeyEnabled.getValue()) {
            builder.add(new GetAlarmKeyStateRequest());
        }

        return builder.build();
    }

    private final ImmutableList<AbstractRequestMessage> getWriteRequests() {
        ImmutableList.Builder<AbstractRequestMessage> requests = new ImmutableList.Builder<>();

        // Each option view model adds zero or more set messages, in this fixed order. The same
        // view models are bound to the panels in SettingsView.bind.
        requests.addAll(viewModel.alarmOptionViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.autoAnswerViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.backlightViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.dateTimeFormatViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.earMicGainOptionViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.headsetOptionViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.longKeyPressViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.miscOptionViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.outOfRangeViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.silentModeViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.soundAndFeedbackOptionViewModel().buildSetOptionMessage());
        requests.addAll(viewModel.toneViewModel().buildSetOptionMessage());

        return requests.build();
    }

    public static String[] getSettingsFileExtension() {
        return settingsFileExtension;
    }
}
