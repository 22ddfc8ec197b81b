/*
 * Immutable progress snapshot of a current step, a maximum and a label, where -1 in current or max
 * means unknown. Equality and hashing use all three fields, so separate instances with the same
 * values compare equal.
 */
package com.welviro.handsetmanagementtool.frame;

import com.google.common.base.MoreObjects;

import java.util.Objects;

public final class StatusUpdate {

	public final static StatusUpdate IDLE = StatusUpdate.of(0, 100, "Idle");
	/**
	 * With -1 for both values, StatusModel makes the bar indeterminate and keeps its previous
	 * maximum.
	 */
	public final static StatusUpdate PICK_FILE = StatusUpdate.of(-1, -1, "Waiting for file choice");
	
	private final int current;
	private final int max;
	private final String text;
	
	public StatusUpdate(int current, int max, String text) {
		this.current = current;
		this.max = max;
		this.text = text;
	}
	
	public final int getCurrent() {
		return this.current;
	}
	
	public final int getMax() {
		return this.max;
	}
	
	public final String getText() {
		return this.text;
	}
	
	@Override
	public int hashCode() {
		// Objects.hash and Objects.equals both accept a null text.
		return Objects.hash(getCurrent(), getMax(), getText());
	}
	
	@Override
	public final String toString() {
		return MoreObjects.toStringHelper(this)
				.add("current", getCurrent())
				.add("max", getMax())
				.add("text", getText())
				.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null before the cast below.
		if(!(obj instanceof StatusUpdate))
			return false;
		if(this == obj)
			return true;
		StatusUpdate that = (StatusUpdate) obj;
		return Objects.equals(getCurrent(), that.getCurrent())
				&& Objects.equals(getMax(), that.getMax())
				&& Objects.equals(getText(), that.getText());
	}
	
	public static final StatusUpdate of(int current, int max, String text) {
		return new StatusUpdate(current, max, text);
	}
	
}
