/*
 * Carries a phone book size and entry count; the no-argument constructor marks the value invalid
 * and sets both numbers to -1.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

public final class PhoneBookSize {

	private final int size, entries;
	private final boolean valid;

	public PhoneBookSize(int size, int entries) {
		this.size = size;
		this.entries = entries;
		valid = true;
	}

	public PhoneBookSize() {
		size = -1;
		entries = -1;
		valid = false;
	}

	public final int getSize() {
		return size;
	}

	public final int getEntries() {
		return entries;
	}

	public final boolean isValid() {
		return valid;
	}
}
