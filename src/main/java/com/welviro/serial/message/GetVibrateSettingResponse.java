/*
 * Decodes the reply to a vibrator-setting query. The first byte goes to the base class as a
 * SerialResponse status, and the second byte is read as the vibrator flag only when the base class
 * reports that status as valid. Equality and hashing cover the flag alone, so two replies with
 * different statuses but the same flag compare equal.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_VIBRATOR)
public final class GetVibrateSettingResponse extends AbstractResponseMessage {

  private final boolean vibrateActive;

  public GetVibrateSettingResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.GET_VIBRATOR, SerialResponse.get(data[0]));
    // An invalid reply may carry only the status byte, so data[1] is read only in this branch;
    // otherwise the flag falls back to false.
    if (isValid()) {
      this.vibrateActive = Convert.toBoolean(data[1]);
    } else {
      this.vibrateActive = false;
    }
  }

  public final boolean isVibrateActive() {
    return vibrateActive;
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("active", isVibrateActive())
        .toString();
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof GetVibrateSettingResponse)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final GetVibrateSettingResponse that = (GetVibrateSettingResponse) obj;
    return Objects.equals(isVibrateActive(), that.isVibrateActive());
  }

  @Override
  public int hashCode() {
    return Objects.hash(isVibrateActive());
  }

}
