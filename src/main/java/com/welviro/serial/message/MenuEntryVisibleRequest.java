/*
 * Builds a query asking whether one menu entry is visible. It sends the entry's single value byte
 * under IS_MENU_ENTRY_VISIBLE, the same command named in MenuEntryVisibleResponse's annotation.
 * Equality and hashing follow the entry alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.MenuEntry;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class MenuEntryVisibleRequest extends AbstractRequestMessage {

  private final MenuEntry menuEntry;

  /**
   * The entry is not checked for null here; it must be set before getDataArray is called, because
   * that method reads its value.
   */
  public MenuEntryVisibleRequest(final MenuEntry menuEntry) {
    super(Task.SERIAL_PORT, SerialTaskCommand.IS_MENU_ENTRY_VISIBLE);
    this.menuEntry = menuEntry;
  }

  public final MenuEntry getMenuEntry() {
    return menuEntry;
  }

  @Override
  public final List<Byte> getDataArray() {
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
    if (!(obj instanceof MenuEntryVisibleRequest)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final MenuEntryVisibleRequest that = (MenuEntryVisibleRequest) obj;
    return Objects.equals(getMenuEntry(), that.getMenuEntry());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getMenuEntry());
  }

}
