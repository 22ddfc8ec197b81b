/*
 * Coordinates the settings tab by owning twelve option view models, each connected back to this
 * object so it can read the shared response stream and the handset capability flags. After the
 * children are connected, their Setting objects are gathered into one fixed list in a set order.
 * Handset responses enter through onNext and are republished on messages; SilentModeViewModel, for
 * one, filters that stream for its own response type. Button clicks arrive on the ActionEvent
 * subjects: connectTo forwards the file and handset clicks to the SettingsModel, and setToDefault
 * resets every child. setHandset turns the selected handset's features into the Boolean subjects
 * that children combine with their own state.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.rewrite.Features;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.settings.Setting;
import com.welviro.handsetmanagementtool.tabs.AbstractViewModel;
import com.welviro.serial.message.AbstractMessage;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.awt.event.ActionEvent;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SettingsViewModel extends AbstractViewModel<SettingsModel> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SettingsViewModel.class);

    /**
     * Being a PublishSubject, this stream replays nothing, so a child only sees responses pushed
     * after it subscribed; the children subscribe inside the constructor, before any response can
     * arrive.
     */
    public final PublishSubject<AbstractMessage> messages = PublishSubject.create();

    /**
     * Click streams with no stored value: each event goes once to whoever is subscribed at that
     * moment, so a click made before connectTo(SettingsModel) runs is lost.
     */
    public final PublishSubject<ActionEvent> readFromHandset = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeToHandset = PublishSubject.create();
    public final PublishSubject<ActionEvent> readFromFile = PublishSubject.create();
    public final PublishSubject<ActionEvent> writeToFile = PublishSubject.create();
    public final PublishSubject<ActionEvent> setToDefault = PublishSubject.create();

    /**
     * Every capability flag starts at false, so subscribers see the feature as absent until
     * setHandset supplies a known handset; a late subscriber receives the latest value at once.
     */
    public final BehaviorSubject<Boolean> alarmKeyEnabled = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> vibrateEnabled = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> loudspeakerPresent = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> headsetPresent = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> newer15QZ = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> newer18CA = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> butterflyPhone = BehaviorSubject.createDefault(false);

    private final AlarmOptionViewModel alarmOptionViewModel;
    private final BacklightViewModel backlightViewModel;
    private final OutOfRangeViewModel outOfRangeViewModel;
    private final MiscOptionViewModel miscOptionViewModel;
    private final HeadsetOptionViewModel headsetOptionsViewModel;
    private final EarMicGainOptionViewModel earMicGainOptionViewModel;
    private final SoundAndFeedbackOptionViewModel soundAndFeedbackOptionViewModel;
    private final AutoAnswerViewModel autoAnswerViewModel;
    private final DateTimeFormatViewModel dateTimeFormatViewModel;
    private final SilentModeViewModel silentModeViewModel;
    private final ToneViewModel toneViewModel;
    private final LongKeyPressViewModel longKeyPressViewModel;

    /**
     * Built once in the constructor and never replaced; getSettings hands out this same list.
     */
    private final List<Setting> settings;

    /**
     * Convenience constructor that creates a fresh instance of every child view model and
     * delegates to the injecting constructor.
     */
    public SettingsViewModel() {
        this(new AlarmOptionViewModel(), new BacklightViewModel(), new OutOfRangeViewModel(),
                new MiscOptionViewModel(), new HeadsetOptionViewModel(), new EarMicGainOptionViewModel(),
                new SoundAndFeedbackOptionViewModel(), new AutoAnswerViewModel(), new DateTimeFormatViewModel(),
                new SilentModeViewModel(), new ToneViewModel(), new LongKeyPressViewModel());
    }

    public SettingsViewModel(final AlarmOptionViewModel alarmOptionViewModel,
                             final BacklightViewModel backlightViewModel,
                             final OutOfRangeViewModel outOfRangeViewModel,
                             final MiscOptionViewModel miscOptionViewModel,
                             final HeadsetOptionViewModel headsetOptionsViewModel,
                             final EarMicGainOptionViewModel earMicGainOptionViewModel,
                             final SoundAndFeedbackOptionViewModel soundAndFeedbackOptionViewModel,
                             final AutoAnswerViewModel autoAnswerViewModel,
                             final DateTimeFormatViewModel dateTimeFormatViewModel,
                             final SilentModeViewModel silentModeViewModel,
                             final ToneViewModel toneViewModel,
                             final LongKeyPressViewModel longKeyPressViewModel) {
        this.alarmOptionViewModel = alarmOptionViewModel;
        this.backlightViewModel = backlightViewModel;
        this.outOfRangeViewModel = outOfRangeViewModel;
        this.miscOptionViewModel = miscOptionViewModel;
        this.headsetOptionsViewModel = headsetOptionsViewModel;
        this.earMicGainOptionViewModel = earMicGainOptionViewModel;
        this.soundAndFeedbackOptionViewModel = soundAndFeedbackOptionViewModel;
        this.autoAnswerViewModel = autoAnswerViewModel;
        this.dateTimeFormatViewModel = dateTimeFormatViewModel;
        this.silentModeViewModel = silentModeViewModel;
        this.toneViewModel = toneViewModel;
        this.longKeyPressViewModel = longKeyPressViewModel;

        // The subjects used by children are field initializers, which Java runs before this
        // constructor body, so they already exist when each child subscribes here even though the
        // constructor has not finished.
        this.alarmOptionViewModel.connectTo(this);
        this.autoAnswerViewModel.connectTo(this);
        this.backlightViewModel.connectTo(this);
        this.dateTimeFormatViewModel.connectTo(this);
        this.earMicGainOptionViewModel.connectTo(this);
        this.headsetOptionsViewModel.connectTo(this);
        this.miscOptionViewModel.connectTo(this);
        this.outOfRangeViewModel.connectTo(this);
        this.silentModeViewModel.connectTo(this);
        this.soundAndFeedbackOptionViewModel.connectTo(this);
        this.toneViewModel.connectTo(this);
        this.longKeyPressViewModel.connectTo(this);

        // Must run in the constructor so the setToDefault button works without any model being
        // connected.
        wireInternally();

        // Collects 24 settings: some children give one, dateTimeFormatViewModel gives two and
        // miscOptionViewModel gives eight. Guava's ImmutableList builder rejects null elements, so
        // a child whose getter returns null makes construction fail; the list cannot be changed
        // afterwards.
        settings = new ImmutableList.Builder<Setting>()
                .add(alarmOptionViewModel().getAlarmKey())
                .add(autoAnswerViewModel().getAutoAnswer())
                .add(backlightViewModel().getBacklight())
                .add(dateTimeFormatViewModel().getDateFormat())
                .add(dateTimeFormatViewModel().getTimeFormat())
                .add(earMicGainOptionViewModel().getGain())
                .add(headsetOptionViewModel().getHeadset())
                .add(longKeyPressViewModel().getLongKeyPress())
                .add(miscOptionViewModel().getAbsentMode())
                .add(miscOptionViewModel().getAutoKeyLock())
                .add(miscOptionViewModel().getEconomyMode())
                .add(miscOptionViewModel().getLanguage())
                .add(miscOptionViewModel().getFlashLedOnCall())
                .add(miscOptionViewModel().getHearingAidCompatible())
                .add(miscOptionViewModel().getMissedCallNotification())
                .add(miscOptionViewModel().getNoisyEnvironment())
                .add(outOfRangeViewModel().getOutOfRange())
                .add(silentModeViewModel().getSilentMode())
                .add(soundAndFeedbackOptionViewModel().getAlertingVolume())
                .add(soundAndFeedbackOptionViewModel().getRingingTone())
                .add(soundAndFeedbackOptionViewModel().getRingingVolume())
                .add(soundAndFeedbackOptionViewModel().getVibrate())
                .add(toneViewModel().getLocalTones())
                .add(toneViewModel().getMinimumRingTime())
                .build();
    }

    /**
     * Internal wiring that needs no SettingsModel; each setToDefault event calls resetToDefault.
     */
    private void wireInternally() {
        // reset to defaults
        setToDefault.subscribe((ae) -> resetToDefault());
    }

    /**
     * An unknown handset switches off every flag handled here; any other handset sets each flag
     * from its own feature support, so a handset without VIBRATOR leaves vibrateEnabled false and
     * SilentModeViewModel keeps its vibrate option greyed out.
     */
    public final void setHandset(final Handset handset) {
        LOGGER.debug("setHandset called with {}", handset);
        if (Handset.UNKNOWN == handset) {
            alarmKeyEnabled.onNext(false);
            vibrateEnabled.onNext(false);
            headsetPresent.onNext(false);
            loudspeakerPresent.onNext(false);
            butterflyPhone.onNext(false);
            // The long key press option is disabled as well, because an unknown handset gives no
            // model to judge by.
            longKeyPressViewModel().enabled.onNext(false);
        } else {
            alarmKeyEnabled.onNext(handset.getFeatureSupported(Features.ALARMKEY));
            vibrateEnabled.onNext(handset.getFeatureSupported(Features.VIBRATOR));
            headsetPresent.onNext(handset.getFeatureSupported(Features.HEADSET));
            loudspeakerPresent.onNext(handset.getFeatureSupported(Features.LOUDON));
            // Compared by identity with the constant, so only the BUTTERFLY handset sets this
            // true.
            butterflyPhone.onNext(Handset.BUTTERFLY == handset);
            // Long key press is enabled for every known handset except PP7_7502.
            longKeyPressViewModel().enabled.onNext(Handset.PP7_7502 != handset);
        }
    }

    /**
     * Sends each child's defaults into its subjects; any bound view updates through those
     * subjects. It is called by setToDefault clicks and may also be called directly.
     */
    public final void resetToDefault() {
        alarmOptionViewModel.setDefault();
        autoAnswerViewModel.setDefault();
        backlightViewModel.setDefault();
        dateTimeFormatViewModel.setDefault();
        earMicGainOptionViewModel.setDefault();
        headsetOptionsViewModel.setDefault();
        miscOptionViewModel.setDefault();
        outOfRangeViewModel.setDefault();
        silentModeViewModel.setDefault();
        soundAndFeedbackOptionViewModel.setDefault();
        toneViewModel.setDefault();
        longKeyPressViewModel.setDefault();
    }

    /**
     * Entry point for handset responses: pushing into messages reaches every child that filtered
     * for that response type.
     */
    public final void onNext(final AbstractMessage response) {
        messages.onNext(response);
    }

    /**
     * Only logs the error text; messages is not ended, so later responses still reach the
     * children.
     */
    public final void onError(final Throwable t) {
        LOGGER.error(t.getMessage());
    }

    /**
     * Returns the shared immutable list, so callers can read it but not add, remove or reorder
     * settings.
     */
    public final List<Setting> getSettings() {
        return settings;
    }

    public AlarmOptionViewModel alarmOptionViewModel() {
        return alarmOptionViewModel;
    }

    public BacklightViewModel backlightViewModel() {
        return backlightViewModel;
    }

    public OutOfRangeViewModel outOfRangeViewModel() {
        return outOfRangeViewModel;
    }

    public MiscOptionViewModel miscOptionViewModel() {
        return miscOptionViewModel;
    }

    public HeadsetOptionViewModel headsetOptionViewModel() {
        return headsetOptionsViewModel;
    }

    public EarMicGainOptionViewModel earMicGainOptionViewModel() {
        return earMicGainOptionViewModel;
    }

    public SoundAndFeedbackOptionViewModel soundAndFeedbackOptionViewModel() {
        return soundAndFeedbackOptionViewModel;
    }

    public AutoAnswerViewModel autoAnswerViewModel() {
        return autoAnswerViewModel;
    }

    public DateTimeFormatViewModel dateTimeFormatViewModel() {
        return dateTimeFormatViewModel;
    }

    public SilentModeViewModel silentModeViewModel() {
        return silentModeViewModel;
    }

    public ToneViewModel toneViewModel() {
        return toneViewModel;
    }

    public LongKeyPressViewModel longKeyPressViewModel() {
        return longKeyPressViewModel;
    }

    /**
     * Each call adds a new subscription to every click stream, so connecting twice would run each
     * model action twice per click.
     */
    @Override
    public void connectTo(final SettingsModel model) {
        // Read and write clicks are passed through unchanged; all file and handset work happens in
        // the model.
        readFromFile.subscribe((ae) -> model.selectFile());
        writeToFile.subscribe((ae) -> model.writeFile());

        readFromHandset.subscribe((ae) -> model.readFromHandset());
        writeToHandset.subscribe((ae) -> model.writeToHandset());

        // register button-enabled to Busy event
        model.getBusyHandler().publisher
                .map(Busy::isHandsetButtonEnabled)
                .subscribe(buttonEnabled());
    }

}
