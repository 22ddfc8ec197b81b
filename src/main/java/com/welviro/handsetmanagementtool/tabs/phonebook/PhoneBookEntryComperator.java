/*
 * Orders phone book entries by name, case-insensitively first, using the bytes each name encodes
 * to in the charset from ParsingSettings. At each position the lower-cased bytes are compared.
 * Where they match, or where either exceeds 122, the original bytes decide instead, so at the
 * first same-letter position that differs only in case the upper-case name sorts first. When one
 * name is a prefix of the other, the shorter comes first, and identical byte sequences give 0.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.welviro.common.Convert;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.serial.parser.ParsingSettings;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Welviro handset phone book comperator.
 * 
 */
public class PhoneBookEntryComperator implements Comparator<MutablePhoneBookEntry> {
	private static final Logger LOGGER = LoggerFactory.getLogger(PhoneBookEntryComperator.class);

	/**
	 * Compare two phone book entries with reference to the first entry. Capital and lower case letters are separate.
	 * such that: 1 comes before 2 => -1
	 */
	@Override
	public int compare(MutablePhoneBookEntry lhs, MutablePhoneBookEntry rhs) {
		if (lhs.getName() == null || rhs.getName() == null) {
			MessageDialog.error(1035, "Internal error.");
		}
		String firstLowerCase = lhs.getName().toLowerCase();
		String secondLowerCase = rhs.getName().toLowerCase();
		byte[] firstBytes = lhs.getName().getBytes(ParsingSettings.getCharset());
		byte[] secondBytes = rhs.getName().getBytes(ParsingSettings.getCharset());
		byte[] firstLowerCaseBytes = firstLowerCase.getBytes(ParsingSettings.getCharset());
		byte[] secondLowerCaseBytes = secondLowerCase.getBytes(ParsingSettings.getCharset());
		if (firstLowerCaseBytes == null || secondLowerCaseBytes == null) {
			return 0;
		}
		int maxCount = Math.min(firstLowerCaseBytes.length, secondLowerCaseBytes.length);
		for (int ii = 0; ii < maxCount; ii++) {
			// Example with ASCII letters: "Ab" vs "aa" match on 'a' (97), then original 'A' (65)
			// minus 'a' (97) is negative. As a result "Ab" sorts first before the second letter is
			// examined.
			if (Convert.toUnsignedInteger(firstLowerCaseBytes[ii]) == Convert.toUnsignedInteger(secondLowerCaseBytes[ii])
					|| Convert.toUnsignedInteger(firstLowerCaseBytes[ii]) > 122
					|| Convert.toUnsignedInteger(secondLowerCaseBytes[ii]) > 122) {
				int compare = Convert.toUnsignedInteger(firstBytes[ii]) - Convert.toUnsignedInteger(secondBytes[ii]);
				if (compare > 0) {
					LOGGER.trace("2 " + rhs.getName() + " comes before 1 " + lhs.getName());
					return 1;
				} else if (compare < 0) {
					LOGGER.trace("1 " + lhs.getName() + " comes before 2 " + rhs.getName());
					return -1;
				}
			}
			// Decides case-insensitively once the first check has not returned, e.g. "apple" vs
			// "Banana": 'a' 97 < 'b' 98 gives -1.
			if (Convert.toUnsignedInteger(firstLowerCaseBytes[ii]) > Convert.toUnsignedInteger(secondLowerCaseBytes[ii])) {
				LOGGER.trace("2 " + rhs.getName() + " comes before 1 " + lhs.getName());
				return 1;
			} else if (Convert.toUnsignedInteger(firstLowerCaseBytes[ii]) < Convert.toUnsignedInteger(secondLowerCaseBytes[ii])) {
				LOGGER.trace("1 " + lhs.getName() + " comes before 2 " + rhs.getName());
				return -1;
			}
		}
		if (firstLowerCaseBytes.length > secondLowerCaseBytes.length) {
			LOGGER.trace("2 " + rhs.getName() + " comes before 1 " + lhs.getName());
			return 1;
		} else if (firstLowerCaseBytes.length < secondLowerCaseBytes.length) {
			LOGGER.trace("1 " + lhs.getName() + " comes before 2 " + rhs.getName());
			return -1;
		}
		LOGGER.trace("1 " + lhs.getName() + " equals 2 " + rhs.getName());
		return 0;
	}

}
