package com.welviro.handsetmanagementtool.frame;

public enum Busy {
	START(false),
	END(true),
	ERROR(true),
	NONE(true);
	
	private final boolean handsetBusy;
	
	private Busy(boolean busy) {
		this.handsetBusy = busy;
	}
	
	public boolean isHandsetButtonEnabled() {
		return this.handsetBusy;
	}
	
	public static final boolean isDone(Busy busy) {
		return (busy == Busy.END) || (busy == Busy.ERROR);
	}
}
