/*
 * Decodes the reply to a menu-entry visibility query. The first byte becomes the status; when the
 * base class reports that status as valid, the second byte names the entry and the third is the
 * visibility flag. Otherwise the fields fall back to UNKNOWN and false, so callers should check
 * validity before trusting them. Equality and hashing use the entry and the flag, not the status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.MenuEntry;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.IS_MENU_ENTRY_VISIBLE)
public class MenuEntryVisibleResponse extends AbstractResponseMessage {

  private final MenuEntry menuEntry;
  private final boolean visible;

  public MenuEntryVisibleResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.IS_MENU_ENTRY_VISIBLE, SerialResponse.get(data[0]));
    // A valid reply must carry at least three bytes, since data[1] and data[2] are read here; an
    // invalid one needs only the status byte.
    if (isValid()) {
      this.menuEntry = MenuEntry.get(data[1]);
      this.visible = Convert.toBoolean(data[2]);
    } else {
      this.menuEntry = MenuEntry.UNKNOWN;
      this.visible = false;
    }
  }

  public final MenuEntry getMenuEntry() {
    return menuEntry;
  }

  public final boolean isVisible() {
    return visible;
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("Menu Entry", getMenuEntry())
        .add("Visible", isVisible())
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof MenuEntryVisibleResponse)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final MenuEntryVisibleResponse that = (MenuEntryVisibleResponse) obj;
    return Objects.equals(getMenuEntry(), that.getMenuEntry())
        && Objects.equals(isVisible(), that.isVisible());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getMenuEntry(), isVisible());
  }

}
