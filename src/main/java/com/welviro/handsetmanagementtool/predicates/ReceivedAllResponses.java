/*
 * An RxJava predicate that counts the responses passing through a message stream and reports true
 * once that count reaches the number of expected requests. ResetHandsetRequest entries are left
 * out of both the expected count and the expected command set. Build each instance through one of
 * the of factories. Each instance holds mutable counters, so it tracks a single exchange and
 * cannot be reused. missingMessages compares the commands seen so far with those expected.
 */
package com.welviro.handsetmanagementtool.predicates;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractRequestMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.ResetHandsetRequest;
import com.welviro.serial.message.enumeration.Command;

import io.reactivex.functions.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ReceivedAllResponses implements Predicate<AbstractMessage> {

	private final Set<Command> seenSet = new HashSet<>();
	private final Set<Command> expectedSet;

	private final long expectedNumberOfResponses;
	private long currentNumberOfResponses;

	private ReceivedAllResponses(List<AbstractRequestMessage> messages) {
		// Example: for requests [A, ResetHandset, B], the expected count is 2 and the expected set
		// is {A, B}. Two requests with the same command add one set entry but two to the count.
		this.expectedNumberOfResponses = messages.stream()
				.filter(message -> !(message instanceof ResetHandsetRequest)).count();
		this.expectedSet = messages.stream()
				.filter(message -> !(message instanceof ResetHandsetRequest))
				.map(AbstractMessage::getCommand)
				.collect(Collectors.toSet());
	}

	private ReceivedAllResponses(AbstractRequestMessage message) {
		this.expectedNumberOfResponses = 1;
		this.expectedSet = ImmutableSet.of(message.getCommand());
	}

	public final Set<Command> missingMessages() {
		// Guava's difference is a live view, so the result shrinks as test records more commands.
		return Sets.difference(expectedSet, seenSet);
	}

	@Override
	public boolean test(AbstractMessage message) throws Exception {

		// Non-response messages pass through without changing state. Any response counts,
		// including one whose command was not requested.
		if (message instanceof AbstractResponseMessage) {
			AbstractResponseMessage response = (AbstractResponseMessage) message;

			seenSet.add(response.getCommand());
			currentNumberOfResponses++;
		}

		// The comparison is exact equality, so this holds only while the count matches exactly.
		return expectedNumberOfResponses == currentNumberOfResponses;
	}

	public static final ReceivedAllResponses of(List<AbstractRequestMessage> list) {
		return new ReceivedAllResponses(list);
	}

	public static final ReceivedAllResponses of(AbstractRequestMessage message) {
		return new ReceivedAllResponses(message);
	}

}
