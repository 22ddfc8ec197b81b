/*
 * Converts between the handset's PhonebookEntry and the editable MutablePhoneBookEntry.
 * toMutableEntry copies the name, the given index and each number's extension string into
 * consecutive slots. toImmutableEntry reads the four slots back, drops empty ones and types each
 * remaining number as a SIP extension or an extension number.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.welviro.handsetmanagementtool.exception.InvalidExtensionException;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.PhonebookEntry;
import com.welviro.serial.message.entity.SipExtension;

public final class PhoneBookEntryConverter {

	private PhoneBookEntryConverter() {
	}

	public static final MutablePhoneBookEntry toMutableEntry(PhonebookEntry entry, int originalIndex) {
		switch (entry.getNumbers().size()) {
		case 0:
			return new MutablePhoneBookEntry(entry.getName(), originalIndex);
		case 1:
			return new MutablePhoneBookEntry(entry.getName(), originalIndex,
					entry.getNumbers().get(0).getExtension());
		case 2:
			return new MutablePhoneBookEntry(entry.getName(), originalIndex,
					entry.getNumbers().get(0).getExtension(),
					entry.getNumbers().get(1).getExtension());
		case 3:
			return new MutablePhoneBookEntry(entry.getName(), originalIndex,
					entry.getNumbers().get(0).getExtension(),
					entry.getNumbers().get(1).getExtension(),
					entry.getNumbers().get(2).getExtension());
		case 4:
			return new MutablePhoneBookEntry(entry.getName(), originalIndex,
					entry.getNumbers().get(0).getExtension(),
					entry.getNumbers().get(1).getExtension(),
					entry.getNumbers().get(2).getExtension(),
					entry.getNumbers().get(3).getExtension());
		// More than four numbers do not fit the slots, so a blank entry is returned instead, with
		// an empty name, index -1 and isNew true.
		default:
			return new MutablePhoneBookEntry();
		}
	}

	public static final PhonebookEntry toImmutableEntry(MutablePhoneBookEntry entry) {
		ImmutableList.Builder<AbstractExtension> builder = new ImmutableList.Builder<>();
		for (int i = 0; i < 4; i++) {
			String number = entry.getNumber(i);
			// Empty slots are dropped so gaps close up: slots ("", "12", "", "") give a
			// one-element list.
			if (!Strings.isNullOrEmpty(number)) {
				// The SIP form is checked before the extension-number form. A number matching
				// neither aborts the whole conversion with InvalidExtensionException.
				if (SipExtension.isSipExtension(number)) {
					builder.add(SipExtension.of(number));
				} else if (ExtensionNumber.isExtensionNumber(number)) {
					builder.add(ExtensionNumber.of(number));
				} else {
					throw new InvalidExtensionException();
				}

			}
		}
		return new PhonebookEntry(entry.getName(), builder.build());
	}

}
