/*
 * A named phonebook entry holding up to four extensions, of which at most two may be SIP. The
 * name-only constructor creates an empty mutable list. The typed constructors chain through it and
 * append their extensions in argument order, while the list constructor keeps the list it is
 * given. getNumbers returns an immutable copy, which is used for reading, comparison and hashing.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.welviro.serial.message.enumeration.ExtensionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhonebookEntry {

    /**
     * Built with an immutable list, so its numbers stay empty.
     */
    public static final PhonebookEntry EMPTY = new PhonebookEntry("", ImmutableList.of());
    public static final int MAX_NAME_LENGTH = 24;
    public static final int MAX_ENTRIES = 4;

    private static final String SIP_NUMBER = "sipNumber";

    private final String name;
    private final List<AbstractExtension> numbers;

    /**
     * The name is limited to 24 characters.
     */
    public PhonebookEntry(final String name) {
        Preconditions.checkArgument(name.length() <= MAX_NAME_LENGTH, "Max name length is %s, the length of the name is %s",
                MAX_NAME_LENGTH, name.length());
        this.name = Preconditions.checkNotNull(name, "name");
        // mutable, so the delegating constructors can add their numbers
        this.numbers = new ArrayList<>();
    }

    /**
     * The list is stored as given, not copied.
     */
    public PhonebookEntry(final String name, final List<AbstractExtension> list) {
        this.name = Preconditions.checkNotNull(name, "name");
        Preconditions.checkArgument(list.size() <= MAX_ENTRIES, "too many numbers");
        // Counts the SIP entries so that a caller-built list holds at most two; for example, three
        // SIP extensions plus one number fail here even though four entries are allowed.
        long sipNumbers = list.stream().filter(e -> e.getExtensionType() == ExtensionType.SIP).count();
        Preconditions.checkArgument(sipNumbers <= 2, "too many SIP extensions");
        this.numbers = Preconditions.checkNotNull(list, "list");
    }

    /**
     * Chains through the single-SIP constructor, so the entry ends up with sipNumber1 followed by
     * sipNumber2.
     */
    public PhonebookEntry(final String name, final SipExtension sipNumber1, final SipExtension sipNumber2) {
        this(name, sipNumber1);
        Preconditions.checkNotNull(sipNumber2, SIP_NUMBER);
        this.numbers.add(sipNumber2);
    }

    public PhonebookEntry(final String name, final SipExtension sipNumber) {
        this(name);
        Preconditions.checkNotNull(sipNumber, SIP_NUMBER);
        this.numbers.add(sipNumber);
    }

    public PhonebookEntry(final String name, final ExtensionNumber... numbers) {
        this(name);
        Preconditions.checkNotNull(numbers);
        // Accepts up to four numbers; zero is allowed and gives an entry with no extensions.
        Preconditions.checkArgument(numbers.length <= MAX_ENTRIES, "too many numbers");
        for (ExtensionNumber extensionNumber : numbers) {
            this.numbers.add(extensionNumber);
        }
    }

    public PhonebookEntry(final String name, final ExtensionNumber extensionNumber1, final ExtensionNumber extensionNumber2, final SipExtension sipNumber) {
        // Delegates to the varargs constructor with two numbers, then appends the SIP extension as
        // the third entry.
        this(name, extensionNumber1, extensionNumber2);
        Preconditions.checkNotNull(sipNumber, SIP_NUMBER);
        this.numbers.add(sipNumber);
    }

    public PhonebookEntry(final String name, final ExtensionNumber extensionNumber1, final ExtensionNumber extensionNumber2,
            final SipExtension sipNumber1, final SipExtension sipNumber2) {
        // Ends with four entries, in the order number, number, SIP, SIP, which reaches the
        // MAX_ENTRIES limit.
        this(name, extensionNumber1, extensionNumber2, sipNumber1);
        Preconditions.checkNotNull(sipNumber2, SIP_NUMBER);
        this.numbers.add(sipNumber2);
    }

    public String getName() {
        return this.name;
    }

    public List<AbstractExtension> getNumbers() {
        // A copy, so callers cannot change the stored list; equals and hashCode compare these
        // copies element by element.
        return ImmutableList.copyOf(this.numbers);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("name", this.getName())
                .add("extension", Iterables.toString(this.getNumbers()))
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a plain
        // PhonebookEntry.
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        com.welviro.serial.message.entity.PhonebookEntry that = (com.welviro.serial.message.entity.PhonebookEntry) obj;

        return Objects.equals(this.getName(), that.getName())
                && Objects.equals(this.getNumbers(), that.getNumbers());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName(), this.getNumbers());
    }

}
