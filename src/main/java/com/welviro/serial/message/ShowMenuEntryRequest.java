/*
 * Request for the SHOW_MENU_ENTRY command naming one MenuEntry. getDataArray sends the entry's
 * value byte, and the entry alone governs equality, hashing and the content text.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.MenuEntry;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public final class ShowMenuEntryRequest extends AbstractRequestMessage {

    private final MenuEntry menuEntry;

    public ShowMenuEntryRequest(MenuEntry menuEntry) {
        super(Task.SERIAL_PORT, SerialTaskCommand.SHOW_MENU_ENTRY);
        // There is no null check: a null entry can be built and compared, but getDataArray then
        // throws NullPointerException.
        this.menuEntry = menuEntry;
    }

    public final MenuEntry getMenuEntry() {
        return menuEntry;
    }

    @Override
    public final List<Byte> getDataArray() {
        // One payload byte, taken from MenuEntry.getValue, follows whatever getDataArrayBuilder
        // already holds.
        return getDataArrayBuilder()
                .add(getMenuEntry().getValue())
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("menuEntry", getMenuEntry())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ShowMenuEntryRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        ShowMenuEntryRequest that = (ShowMenuEntryRequest)obj;

        // Objects.equals keeps this comparison null-tolerant, matching the Objects.hash used in
        // hashCode.
        return Objects.equals(getMenuEntry(), that.getMenuEntry());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMenuEntry());
    }
}
