package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.LanguageType;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Request to set language
 */
public final class SetLanguageRequest extends AbstractRequestMessage {

    /**
     * Language
     * <p>
     * Pick language from list.
     */
    private final LanguageType language;

    /**
     * Constructor
     *
     * @param languageType Language
     */
    public SetLanguageRequest(LanguageType languageType) {
        // This is the same command that SetLanguageResponse is annotated with.
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_LANGUAGE);
        language = languageType;

    }

    /**
     * Gets the language.
     *
     * @return The language
     * @see #language
     */
    public final LanguageType getLanguage() {
        return language;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Byte> getDataArray() {

        // The payload is one byte from the enum's value. A null language is accepted by the
        // constructor but throws NullPointerException here.
        return getDataArrayBuilder().add(getLanguage().getValue())
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getContentToString() {

        return MoreObjects.toStringHelper("")
                .add("language", getLanguage())
                .toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        //
        // If an arbitrary object is passed in as an argument when an object's equals method is
        // invoked, it should return false.
        //

        if ( !(obj instanceof SetLanguageRequest) ) {
            // A null argument also returns false here, since instanceof is false for null.
            return false;
        }

        if ( this == obj ) {
            return true;
        }

        SetLanguageRequest that = (SetLanguageRequest)obj;

        // Objects.equals lets two requests that both hold null compare equal without throwing.
        return Objects.equals(getLanguage(), that.getLanguage());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {

        return Objects.hash(getLanguage());
    }
}
