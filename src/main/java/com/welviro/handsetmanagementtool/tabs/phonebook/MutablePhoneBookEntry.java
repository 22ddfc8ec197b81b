/*
 * Holds one editable phone book contact: a name plus four number slots, each a non-null string
 * where "" means unused. Every setter marks the entry dirty, isNew is set only by the no-argument
 * constructor, and originalIndex is fixed at construction (-1 when none is given). Slots are
 * addressed two ways: getNumber/setNumber use 0-3 for the numbers alone, while
 * getElement/setElement use 0-4 with 0 as the name, matching the five table columns. changes()
 * compares two entries over that same 0-4 range.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * Mutable and extended phonebook entry.
 */
public class MutablePhoneBookEntry {
	/**
	 * Shared sentinel named "(empty)" with no numbers, index -1, not dirty and not new.
	 * PhoneBookTableModel.addList drops any entry equal to it, so mutating this shared instance
	 * would change what that filter skips.
	 */
	public static final MutablePhoneBookEntry EMPTY = new MutablePhoneBookEntry("(empty)");

	private String name = "";
	private String number0 = "";
	private String number1 = "";
	private String number2 = "";
	private String number3 = "";

	private boolean isDirty = false;
	private boolean isNew = false;
	/**
	 * Position supplied by the caller, for example by PhoneBookEntryConverter.toMutableEntry. It
	 * is -1 for entries built by the no-argument or name-only constructors.
	 */
	private final int originalIndex;

	public MutablePhoneBookEntry() {
		this.isNew = true;
		this.originalIndex = -1;
	}

	public MutablePhoneBookEntry(String name, int originalIndex, String number0, String number1, String number2,
			String number3) {
		// Each longer constructor delegates to the next shorter one, so the name and index are set
		// first and each number is null-checked before it is stored. Slots that are not passed
		// keep their "" default.
		this(name, originalIndex, number0, number1, number2);
		Preconditions.checkNotNull(number3);
		this.number3 = number3;
	}

	public MutablePhoneBookEntry(String name, int originalIndex, String number0, String number1, String number2) {
		this(name, originalIndex, number0, number1);
		Preconditions.checkNotNull(number2);
		this.number2 = number2;
	}

	public MutablePhoneBookEntry(String name, int originalIndex, String number0, String number1) {
		this(name, originalIndex, number0);
		Preconditions.checkNotNull(number1);
		this.number1 = number1;
	}

	public MutablePhoneBookEntry(String name, int originalIndex, String number0) {
		this(name, originalIndex);
		Preconditions.checkNotNull(number0);
		this.number0 = number0;
	}

	public MutablePhoneBookEntry(String name, int originalIndex) {
		Preconditions.checkNotNull(name);
		this.originalIndex = originalIndex;
		this.name = name;
	}

	public MutablePhoneBookEntry(String name) {
		Preconditions.checkNotNull(name);
		this.originalIndex = -1;
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		Preconditions.checkNotNull(name);
		// Marks dirty even when the new value equals the old one. The null check runs first, so a
		// rejected null leaves both the flag and the field unchanged.
		setDirty();
		this.name = name;
	}

	public final String getNumber0() {
		return number0;
	}

	public final void setNumber0(String number0) {
		Preconditions.checkNotNull(number0);
		setDirty();
		this.number0 = number0;
	}

	public final String getNumber1() {
		return number1;
	}

	public final void setNumber1(String number1) {
		Preconditions.checkNotNull(number1);
		setDirty();
		this.number1 = number1;
	}

	public final String getNumber2() {
		return number2;
	}

	public final void setNumber2(String number2) {
		Preconditions.checkNotNull(number2);
		setDirty();
		this.number2 = number2;
	}

	public final String getNumber3() {
		return number3;
	}

	public final void setNumber3(String number3) {
		Preconditions.checkNotNull(number3);
		setDirty();
		this.number3 = number3;
	}

	/**
	 * Compacts the slots into an immutable list of the non-empty numbers in slot order, e.g. ("",
	 * "12", "", "34") gives ["12", "34"].
	 */
	public final List<String> getNumbers() {
		ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
		if (!getNumber0().isEmpty()) {
			builder.add(getNumber0());
		}
		if (!getNumber1().isEmpty()) {
			builder.add(getNumber1());
		}
		if (!getNumber2().isEmpty()) {
			builder.add(getNumber2());
		}
		if (!getNumber3().isEmpty()) {
			builder.add(getNumber3());
		}
		// With every slot empty the list holds a single "" rather than being empty.
		if (getNumber0().isEmpty() && getNumber1().isEmpty() && getNumber2().isEmpty() && getNumber3().isEmpty()) {
			builder.add("");
		}
		return builder.build();
	}

	/**
	 * Indices outside 0-3 are ignored without error and without marking dirty; a null number is
	 * still rejected by the matching setter.
	 */
	public final void setNumber(int index, String number) {
		switch (index) {
		case 0:
			setNumber0(number);
			break;
		case 1:
			setNumber1(number);
			break;
		case 2:
			setNumber2(number);
			break;
		case 3:
			setNumber3(number);
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return getName();
	}

	public final String getNumber(int index) {
		switch (index) {
		case 0:
			return getNumber0();
		case 1:
			return getNumber1();
		case 2:
			return getNumber2();
		case 3:
			return getNumber3();
		default:
			return "";
		}
	}

	/**
	 * Always five comma-separated fields in the order name, number0 to number3. Empty slots
	 * produce adjacent commas, e.g. "Bob,12,,,".
	 */
	public String toFile() {
		return Joiner.on(",").join(getName(), getNumber0(), getNumber1(), getNumber2(), getNumber3());
	}

	/**
	 * Dirty checks evaluate if this entry has been modified.
	 * @return true if phone book entry is dirty and needs to be written back to handset
	 */
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Set dirty flag. True always
	 */
	private void setDirty() {
		this.isDirty = true;
	}

	/**
	 * New entry that has yet to received an index from handset
	 * @return true if phone book entry has been added and needs to be written back to handset
	 */
	public boolean isNew() {
		return isNew;
	}

	@Override
	public int hashCode() {
		return Objects.hash(isDirty, isNew, name, number0, number1, number2, number3);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MutablePhoneBookEntry)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		MutablePhoneBookEntry that = (MutablePhoneBookEntry) obj;

		// Compares the dirty and new flags, the name and the compacted getNumbers() lists;
		// originalIndex plays no part in equality.
		return Objects.equals(this.isDirty(), that.isDirty()) && Objects.equals(this.isNew(), that.isNew())
				&& Objects.equals(this.getName(), that.getName())
				&& Objects.equals(this.getNumbers(), that.getNumbers());
	}

	public int getOriginalIndex() {
		return originalIndex;
	}

	/**
	 * Index 0 is the name and 1-4 map to number0-number3, one per PhoneBookTableModel column. Any
	 * other index throws IllegalArgumentException.
	 */
	public String getElement(int index) {
		switch (index) {
		case 0:
			return getName();
		case 1:
			return getNumber0();
		case 2:
			return getNumber1();
		case 3:
			return getNumber2();
		case 4:
			return getNumber3();
		default:
			throw new IllegalArgumentException();
		}
	}

	public void setElement(int index, String element) {
		switch (index) {
		case 0:
			setName(element);
			break;
		case 1:
			setNumber0(element);
			break;
		case 2:
			setNumber1(element);
			break;
		case 3:
			setNumber2(element);
			break;
		case 4:
			setNumber3(element);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Lists, in ascending order, the element indices 0-4 whose strings differ; a changed name and
	 * number1 yields [0, 2]. other must be non-null.
	 */
	public List<Integer> changes(MutablePhoneBookEntry other) {
		ImmutableList.Builder<Integer> listBuilder = new ImmutableList.Builder<>();
		for (int i = 0; i < 5; i++) {
		if(!this.getElement(i).equals(other.getElement(i))) {
			listBuilder.add(i);
		}
		}
		return listBuilder.build();
	}
}
