package com.welviro.serial.message.entity;

import com.google.common.collect.ImmutableList;

/**
 * The outcome of parsing a number: valid when there are no errors.
 */
public final class ParseResult {
    private final ImmutableList<String> errors;

    public ParseResult(final ImmutableList<String> errors) {
        // The list is kept as given; an empty list is what makes the result valid.
        this.errors = errors;
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public ImmutableList<String> getErrors() {
        return errors;
    }
}
