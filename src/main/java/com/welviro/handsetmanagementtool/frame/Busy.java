/*
 * Phases of a busy operation, each saying whether the handset button should be enabled; only START
 * disables it. isDone counts END and ERROR as finished but not NONE.
 */
package com.welviro.handsetmanagementtool.frame;

public enum Busy {
	START(false),
	END(true),
	ERROR(true),
	NONE(true);
	
	private final boolean handsetButtonEnabled;
	
	private Busy(boolean handsetButtonEnabled) {
		this.handsetButtonEnabled = handsetButtonEnabled;
	}
	
	public boolean isHandsetButtonEnabled() {
		return this.handsetButtonEnabled;
	}
	
	public static final boolean isDone(Busy busy) {
		return (busy == Busy.END) || (busy == Busy.ERROR);
	}
}
