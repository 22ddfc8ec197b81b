/*
 * Request for the SET_UC_PHONEBOOK_MODE command carrying one UCPhonebookMode. The payload is that
 * mode's value byte, and the mode alone decides equality, hash and content text.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.UCPhonebookMode;

import java.util.List;
import java.util.Objects;

public final class SetUCPhonebookModeRequest extends AbstractRequestMessage {

    private final UCPhonebookMode ucPhonebookMode;

    public SetUCPhonebookModeRequest(UCPhonebookMode ucPhonebookMode) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SET_UC_PHONEBOOK_MODE);
        // A null mode is accepted here; getDataArray would then throw NullPointerException from
        // getValue.
        this.ucPhonebookMode = ucPhonebookMode;
    }

    public final UCPhonebookMode getUCPhonebookMode() {
        return ucPhonebookMode;
    }

    @Override
    public List<Byte> getDataArray() {
        // Sends one byte, the mode's getValue result, after the builder's existing content.
        return getDataArrayBuilder()
                .add(getUCPhonebookMode().getValue())
                .build();
    }

    @Override
    public final String getContentToString() {
        // The key printed in the content text is "UC Phonebook Mode", not the field name.
        return MoreObjects.toStringHelper("")
                .add("UC Phonebook Mode", getUCPhonebookMode())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SetUCPhonebookModeRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        SetUCPhonebookModeRequest that = (SetUCPhonebookModeRequest)obj;

        return Objects.equals(getUCPhonebookMode(), that.getUCPhonebookMode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUCPhonebookMode());
    }
}
