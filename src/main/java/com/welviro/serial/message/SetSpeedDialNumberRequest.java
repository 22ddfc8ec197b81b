/*
 * Request for the SET_SPEEDDIAL command built from one SpeedDialEntry, which must be non-null and
 * alone drives the payload, the content text, equals and hashCode.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Bytes;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.entity.SpeedDialEntry;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

public final class SetSpeedDialNumberRequest extends AbstractRequestMessage {

    private final SpeedDialEntry entry;

    public SetSpeedDialNumberRequest(SpeedDialEntry entry) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_SPEEDDIAL);
        // Rejects a null entry with NullPointerException at construction, so getDataArray can
        // dereference it without further checks.
        Preconditions.checkNotNull(entry);
        this.entry = entry;
    }

    public final SpeedDialEntry getEntry() {
        return entry;
    }

    @Override
    public final List<Byte> getDataArray() {
        // The bytes are laid out in this order: the entry index, then the name as produced by
        // StringUtils.getCStringList in the parser charset, then the raw bytes of the extension
        // string in that charset with no separator, then a closing 0xFF. An extension of n
        // characters in a single-byte charset adds n bytes before the 0xFF.
        return getDataArrayBuilder()
                .add(getEntry().getIndex())
                .addAll(StringUtils.getCStringList(getEntry().getName(), ParsingSettings.getCharset()))
                .addAll(Bytes.asList(getEntry().getExtension().getExtension().getBytes(ParsingSettings.getCharset())))
                .add((byte)0xFF)
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("entry", getEntry())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SetSpeedDialNumberRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetSpeedDialNumberRequest that = (SetSpeedDialNumberRequest)obj;

        return Objects.equals(getEntry(), that.getEntry());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getEntry());
    }
}
