/*
 * Decodes the get-language reply. Byte 0 is the status, and on a valid reply byte 1 maps to a
 * LanguageType while byte 2 is the count of installed languages. An invalid reply leaves
 * LanguageType.NONE and a count of -1. Equality and hashing use both decoded fields but not the
 * status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.LanguageType;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * (GETLANGUAGE,REQ,ACK)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_LANGUAGE)
public final class GetLanguageResponse extends AbstractResponseMessage {

    private final LanguageType language;
    private final int numberOfLanguages;

    public GetLanguageResponse(final byte[] data) {
        // data[0] is read unconditionally, so an empty array throws before isValid is reached.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_LANGUAGE, SerialResponse.get(data[0]));
        if (isValid()) {
            // A valid reply must carry at least three bytes, since both index 1 and index 2 are
            // read.
            language = LanguageType.get(data[1]);
            // The byte is widened to int with its sign, so raw values 0x80 to 0xFF come out as
            // -128 to -1.
            numberOfLanguages = data[2];
        } else {
            language = LanguageType.NONE;
            // -1 stands for "no count" on the invalid path.
            numberOfLanguages = -1;
        }
    }


    public final LanguageType getLanguage() {
        return language;
    }

    /**
     * How many languages are installed in the device
     *
     * @return int
     */
    public final int getNumberOfLanguages() {
        return numberOfLanguages;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("languageType", getLanguage())
                .add("numberOfLanguages", getNumberOfLanguages())
                .toString();
    }


    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetLanguageResponse)) return false;
        if (this == obj) return true;
        final GetLanguageResponse that = (GetLanguageResponse) obj;
        return Objects.equals(getLanguage(), that.getLanguage())
                && Objects.equals(getNumberOfLanguages(), that.getNumberOfLanguages());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLanguage(), getNumberOfLanguages());
    }
}
