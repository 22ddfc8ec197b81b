/*
 * Holds the miscellaneous handset settings as one settings object each, exposing their current
 * values as BehaviorSubjects that MiscOptionView binds to. Responses from the settings model's
 * message stream are routed by type into those subjects, and buildSetOptionMessage reads the same
 * subjects back to build the requests that write the settings. The enabled flag follows the
 * model's newer18CA stream and decides whether four further options are sent.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.settings.AbsentMode;
import com.welviro.handsetmanagementtool.settings.AutoKeyLock;
import com.welviro.handsetmanagementtool.settings.EconomyMode;
import com.welviro.handsetmanagementtool.settings.FlashLedOnCall;
import com.welviro.handsetmanagementtool.settings.HearingAidCompatible;
import com.welviro.handsetmanagementtool.settings.Language;
import com.welviro.handsetmanagementtool.settings.MissedCallNotification;
import com.welviro.handsetmanagementtool.settings.NoisyEnvironment;
import com.welviro.handsetmanagementtool.tabs.ViewModel;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.GetAbsentModeResponse;
import com.welviro.serial.message.GetAutoKeyLockSettingResponse;
import com.welviro.serial.message.GetEconomyModeResponse;
import com.welviro.serial.message.GetFlashLedOnCallResponse;
import com.welviro.serial.message.GetHearingAidCompatibleResponse;
import com.welviro.serial.message.GetLanguageResponse;
import com.welviro.serial.message.GetMissedCallNotificationResponse;
import com.welviro.serial.message.GetNoisyEnvironmentResponse;
import com.welviro.serial.message.SetAbsentModeRequest;
import com.welviro.serial.message.SetAutoKeyLockSettingRequest;
import com.welviro.serial.message.SetEconomyModeRequest;
import com.welviro.serial.message.SetFlashLedOnCallRequest;
import com.welviro.serial.message.SetHearingAidCompatibleRequest;
import com.welviro.serial.message.SetLanguageRequest;
import com.welviro.serial.message.SetMissedCallNotificationRequest;
import com.welviro.serial.message.SetNoisyEnvironmentRequest;
import com.welviro.serial.message.enumeration.LanguageType;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class MiscOptionViewModel implements ViewModel<SettingsViewModel>, SettingSerializer
{
	private final Language language = new Language();
	private final EconomyMode economyMode = new EconomyMode();
	private final AutoKeyLock autoKeyLock = new AutoKeyLock();
	private final AbsentMode absentMode = new AbsentMode();
	private final FlashLedOnCall flashLedOnCall = new FlashLedOnCall();
	private final HearingAidCompatible hearingAidCompatible = new HearingAidCompatible();
	private final MissedCallNotification missedCallNotification = new MissedCallNotification();
	private final NoisyEnvironment noisyEnvironment = new NoisyEnvironment();

	/**
	 * Starts false, so until newer18CA emits true only the four ungated requests are built and the
	 * four gated checkboxes stay disabled.
	 */
	public final BehaviorSubject<Boolean> enabled = BehaviorSubject.createDefault(false);


	@Override
	public void connectTo(SettingsViewModel model)
	{
		// No filter here: handleMessage checks every message against each response type it knows
		// and ignores the rest.
		model.messages.subscribe(this::handleMessage);
		// The subject is subscribed as an observer, so enabled takes every value newer18CA emits.
		model.newer18CA.subscribe(enabled);
	}


	@Override
	public List<AbstractRequestMessage> buildSetOptionMessage()
	{
		ImmutableList.Builder<AbstractRequestMessage> builder = new ImmutableList.Builder<>();
		// language holds a combo index; LanguageType.get turns it into the enum sent to the
		// handset, the reverse of getIntValue in handleMessage, so the values list has to be
		// ordered to match those integers.
		builder.add(new SetLanguageRequest(LanguageType.get(language().getValue())));
		builder.add(new SetAutoKeyLockSettingRequest(autoKeyLock().getValue()));
		builder.add(new SetEconomyModeRequest(economyMode().getValue()));
		builder.add(new SetAbsentModeRequest(absentMode().getValue()));

		// Example: with enabled false the list holds four requests (language, auto key lock,
		// economy mode, absent mode); with enabled true it holds eight.
		if (enabled.getValue())
		{
			builder.add(new SetFlashLedOnCallRequest(flashLedOnCall().getValue()));
			builder.add(new SetHearingAidCompatibleRequest(hearingAidCompatible().getValue()));
			builder.add(new SetNoisyEnvironmentRequest(noisyEnvironment().getValue()));
			builder.add(new SetMissedCallNotificationRequest(missedCallNotification().getValue()));
		}

		return builder.build();
	}


	/**
	 * Each accessor below returns the subject held inside its setting object, so the view,
	 * handleMessage, setDefault and buildSetOptionMessage all share one state per option.
	 */
	public final BehaviorSubject<Boolean> absentMode()
	{
		return getAbsentMode().active;
	}


	public final BehaviorSubject<Boolean> autoKeyLock()
	{
		return getAutoKeyLock().active;
	}


	public final BehaviorSubject<Boolean> economyMode()
	{
		return getEconomyMode().active;
	}


	public final BehaviorSubject<Boolean> flashLedOnCall()
	{
		return getFlashLedOnCall().active;
	}


	public final BehaviorSubject<Boolean> hearingAidCompatible()
	{
		return getHearingAidCompatible().active;
	}


	public final BehaviorSubject<Boolean> missedCallNotification()
	{
		return getMissedCallNotification().active;
	}


	public final BehaviorSubject<Boolean> noisyEnvironment()
	{
		return getNoisyEnvironment().active;
	}


	/**
	 * Selected position in the language list, not a language code; see buildSetOptionMessage for
	 * the conversion.
	 */
	public final BehaviorSubject<Integer> language()
	{
		return getLanguage().selected;
	}


	/**
	 * Display names for the combo box; the view replaces its whole item list on each emission.
	 */
	public final BehaviorSubject<List<String>> languageValues()
	{
		return getLanguage().values;
	}


	public Language getLanguage()
	{
		return language;
	}


	public EconomyMode getEconomyMode()
	{
		return economyMode;
	}


	public AutoKeyLock getAutoKeyLock()
	{
		return autoKeyLock;
	}


	public AbsentMode getAbsentMode()
	{
		return absentMode;
	}


	public FlashLedOnCall getFlashLedOnCall()
	{
		return flashLedOnCall;
	}


	public HearingAidCompatible getHearingAidCompatible()
	{
		return hearingAidCompatible;
	}


	public MissedCallNotification getMissedCallNotification()
	{
		return missedCallNotification;
	}


	public NoisyEnvironment getNoisyEnvironment()
	{
		return noisyEnvironment;
	}


	/**
	 * Each check is independent and sets only the subject for its response type, so responses may
	 * arrive in any order and each updates just its own option.
	 */
	private final void handleMessage(AbstractMessage message)
	{
		if (message instanceof GetAbsentModeResponse)
		{
			GetAbsentModeResponse response = (GetAbsentModeResponse) message;
			absentMode().onNext(response.isActive());
		}

		if (message instanceof GetEconomyModeResponse)
		{
			GetEconomyModeResponse response = (GetEconomyModeResponse) message;
			economyMode().onNext(response.isActive());
		}

		if (message instanceof GetAutoKeyLockSettingResponse)
		{
			GetAutoKeyLockSettingResponse response = (GetAutoKeyLockSettingResponse) message;
			autoKeyLock().onNext(response.isAutoKeyLockActive());
		}

		if (message instanceof GetNoisyEnvironmentResponse)
		{
			GetNoisyEnvironmentResponse response = (GetNoisyEnvironmentResponse) message;
			noisyEnvironment().onNext(response.isActive());
		}

		if (message instanceof GetHearingAidCompatibleResponse)
		{
			GetHearingAidCompatibleResponse response = (GetHearingAidCompatibleResponse) message;
			hearingAidCompatible().onNext(response.isActive());
		}

		if (message instanceof GetFlashLedOnCallResponse)
		{
			GetFlashLedOnCallResponse response = (GetFlashLedOnCallResponse) message;
			flashLedOnCall().onNext(response.isActive());
		}

		if (message instanceof GetMissedCallNotificationResponse)
		{
			GetMissedCallNotificationResponse response = (GetMissedCallNotificationResponse) message;
			missedCallNotification().onNext(response.isActive());
		}

		if (message instanceof GetLanguageResponse)
		{
			GetLanguageResponse response = (GetLanguageResponse) message;
			// The response's language integer is stored directly as the combo index.
			language().onNext(response.getLanguage().getIntValue());
		}
	}


	/**
	 * Writes every option's default into its subject, which pushes it to the bound widgets; the
	 * gated options are reset too, whatever enabled holds.
	 */
	public final void setDefault()
	{
		absentMode.active.onNext(absentMode.getDefaultValue());
		autoKeyLock.active.onNext(autoKeyLock.getDefaultValue());
		economyMode.active.onNext(economyMode.getDefaultValue());
		flashLedOnCall.active.onNext(flashLedOnCall.getDefaultValue());
		hearingAidCompatible.active.onNext(hearingAidCompatible.getDefaultValue());
		language.selected.onNext(language.getDefaultIndex());
		missedCallNotification.active.onNext(missedCallNotification.getDefaultValue());
		noisyEnvironment.active.onNext(noisyEnvironment.getDefaultValue());
	}
}
