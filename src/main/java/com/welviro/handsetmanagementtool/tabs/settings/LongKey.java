/*
 * Immutable holder of three flags for one long-press key (speed dial, push to talk and send MSF),
 * set once in the constructor and only read afterwards.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

public class LongKey {
	private final boolean speedDialActive;
	private final boolean pushToTalkActive;
	private final boolean sendMsfActive;

	/**
	 * The argument order is speed dial, push to talk, send MSF; swapping two booleans still
	 * compiles.
	 */
	public LongKey(final boolean speedDialActive, final boolean pushToTalkActive, final boolean sendMsfActive) {
		this.speedDialActive = speedDialActive;
		this.pushToTalkActive = pushToTalkActive;
		this.sendMsfActive = sendMsfActive;
	}

	public final boolean isSpeedDialActive() {
		return speedDialActive;
	}

	public final boolean isPushToTalkActive() {
		return pushToTalkActive;
	}

	public final boolean isSendMsfActive() {
		return sendMsfActive;
	}
}
