package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.PhonebookEntry;
import com.welviro.serial.message.entity.SipExtension;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class representing response of read phonebook entry command
 * and containing Phonebook entry
 *
 * @see PhonebookEntry
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.READ_PHONEBOOK_ENTRY)
public final class ReadPhonebookEntryResponse extends AbstractResponseMessage {
	private final PhonebookEntry phonebookEntry;

	/**
	 * Class constructor
	 *
	 * @param data array of bytes containing phonebook entry
	 */
	public ReadPhonebookEntryResponse(final byte[] data) {
		// The first byte is the response status. An empty array throws here, before any parsing
		// starts.
		super(Task.SERIAL_PORT, SerialTaskCommand.READ_PHONEBOOK_ENTRY, SerialResponse.get(data[0]));
		this.phonebookEntry = parseData(data);
	}

	/**
	 * Parses the data array received from the handset and converts it into a phonebook entry
	 *
	 * @param data array of bytes containing phonebook entry
	 * @return phonebook entry
	 */
	private static final PhonebookEntry parseData(byte[] data) {
		PhonebookEntry result;

		// A response holding only the status byte yields PhonebookEntry.EMPTY rather than a parsed
		// entry.
		if (data.length > 1) {

			List<Byte> bytes = Bytes.asList(data);
			// The name runs from index 1 up to the last 0x00 byte, and the numbers follow it, each
			// ended by 0xFF. For example, [status, 'A', 'B', 0x00, '1', '2', 0xFF] gives the name
			// "AB" and the single number "12".
			int nameEnd = bytes.lastIndexOf((byte) 0x0);
			String name = new String(Bytes.toArray(bytes.subList(1, nameEnd)), ParsingSettings.getCharset());

			int startOfNumber = nameEnd + 1;
			// Bytes after the last 0xFF are never read, so a number needs its trailing separator
			// to be included.
			int endOfNumber = findNumber(bytes, nameEnd);

			List<AbstractExtension> numbers = new ArrayList<>();
			while (endOfNumber != -1) {
				byte[] arr = Bytes.toArray(bytes.subList(startOfNumber, endOfNumber));
				String extension = new String(arr, ParsingSettings.getCharset());

				// Each number is classified on its own, so one entry can mix SIP extensions and
				// plain extension numbers.
				if (SipExtension.isSipExtension(extension)) {
					numbers.add(SipExtension.of(extension));
				} else {
					numbers.add(ExtensionNumber.of(extension));
				}

				startOfNumber = endOfNumber + 1;
				endOfNumber = findNumber(bytes, endOfNumber);
			}

			result = new PhonebookEntry(name, numbers);
		} else {
			result = PhonebookEntry.EMPTY;
		}

		return result;
	}

	/**
	 * Finds the end of the next extension number in the read phonebook entry
	 *
	 * @param bytes list of bytes where the index is searched
	 * @param startIndex index after which the search starts
	 * @return index of the next 0xFF separator or -1 if none was found
	 */
	private static final int findNumber(List<Byte> bytes, int startIndex) {

		// The search starts one past startIndex, so the separator just consumed is not found
		// again.
		for (int i = startIndex + 1; i < bytes.size(); i++) {
			if (bytes.get(i) == (byte) 0xFF) {
				//Index found
				return i;
			}

		}

		//No index found
		return -1;
	}

	/**
	 * @return the phonebookEntry
	 */
	public final PhonebookEntry getPhonebookEntry() {
		return phonebookEntry;
	}

	@Override
	public final String getContentToString() {
		return MoreObjects.toStringHelper("")
			.add("entry", getPhonebookEntry())
			.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// Only the phonebook entry is compared; the status byte does not affect equality.
		if (!(obj instanceof ReadPhonebookEntryResponse)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		final ReadPhonebookEntryResponse that = (ReadPhonebookEntryResponse) obj;

		return Objects.equals(this.getPhonebookEntry(), that.getPhonebookEntry());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getPhonebookEntry());
	}
}
