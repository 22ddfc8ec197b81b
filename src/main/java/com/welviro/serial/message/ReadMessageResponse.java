/*
 * Decodes the reply to a message-read request. After the status in byte 0, byte 3 selects the
 * layout. INFO replies yield the index, timestamp, sender number and read flag. TEXT replies yield
 * the index and the message text. Any other type, or a frame of only the status byte, leaves the
 * remaining fields at empty defaults. Equality and hashing cover all six decoded fields but not
 * the status.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.common.StringUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.entity.AbstractExtension;
import com.welviro.serial.message.entity.ExtensionNumber;
import com.welviro.serial.message.entity.SipExtension;
import com.welviro.serial.message.enumeration.MessageReadRequestType;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.time.LocalDateTime;
import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.MESSAGE_READ)
public final class ReadMessageResponse extends AbstractResponseMessage {

  private final MessageReadRequestType messageReadRequestType;
  private final int index;
  private final String text;
  private final AbstractExtension number;
  private final LocalDateTime time;
  private final boolean isRead;

  public ReadMessageResponse(final byte[] data) {
    super(Task.SERIAL_PORT, SerialTaskCommand.MESSAGE_READ, SerialResponse.get(data[0]));
    // A one-byte frame holds only the status, so the whole body is skipped and the type becomes
    // NONE.
    if (data.length > 1) {
      this.messageReadRequestType = MessageReadRequestType.get(data[3]);
      if (messageReadRequestType == MessageReadRequestType.INFO) {
        this.index = data[2];
        this.text = "";
        // The year is 2000 plus byte 6, the month is byte 5 and the day is byte 4, then the hour,
        // minute and second come from bytes 7 to 9. LocalDateTime.of throws DateTimeException for
        // an out-of-range byte such as a month of 0.
        this.time = LocalDateTime.of(
            (2000 + data[6]),
            data[5],
            data[4],
            data[7],
            data[8],
            data[9]
        );
        // number bytes sit between the timestamp and the trailing read flag
        byte[] array = new byte[(data.length - 10 - 1)];
        // For a 15-byte INFO frame the slice is 15 - 10 - 1 = 4 bytes, copied from indexes 10 to
        // 13, with the read flag at 14. INFO frames need at least 11 bytes, or the array size goes
        // negative.
        System.arraycopy(data, 10, array, 0, data.length - 10 - 1);
        array = StringUtils.trimNullBytes(array);
        final String no = new String(array, ParsingSettings.getCharset());
        // The SIP form is tried first, so a string matching both forms becomes a SipExtension, and
        // one matching neither becomes ExtensionNumber.EMPTY.
        if (SipExtension.isSipExtension(no)) {
          this.number = SipExtension.of(no);
        } else if (ExtensionNumber.isExtensionNumber(no)) {
          this.number = ExtensionNumber.of(no);
        } else {
          this.number = ExtensionNumber.EMPTY;
        }
        this.isRead = Convert.toBoolean(data[data.length - 1]);
      } else if (messageReadRequestType == MessageReadRequestType.TEXT) {
        this.index = data[2];
        // Text runs from byte 4 to the end, so a 20-byte frame gives 16 bytes before trimming; the
        // timestamp, number and read flag take their defaults.
        byte[] array = new byte[data.length - 4];
        System.arraycopy(data, 4, array, 0, data.length - 4);
        this.text = new String(StringUtils.trimNullBytes(array), ParsingSettings.getCharset());
        this.number = ExtensionNumber.EMPTY;
        this.time = LocalDateTime.MIN;
        this.isRead = false;
      } else {
        // An unrecognised type is still kept in messageReadRequestType, so callers can see which
        // type arrived even though the other fields are zeroed.
        this.index = 0;
        this.text = "";
        this.number = ExtensionNumber.EMPTY;
        this.time = LocalDateTime.MIN;
        this.isRead = false;
      }
    } else {
      this.messageReadRequestType = MessageReadRequestType.NONE;
      this.index = 0;
      this.text = "";
      this.number = ExtensionNumber.EMPTY;
      this.time = LocalDateTime.MIN;
      this.isRead = false;
    }
  }

  public final MessageReadRequestType getMessageReadRequestType() {
    return messageReadRequestType;
  }

  public final int getIndex() {
    return index;
  }

  public final String getText() {
    return text;
  }

  public final AbstractExtension getNumber() {
    return number;
  }

  public final LocalDateTime getTime() {
    return time;
  }

  public final boolean isRead() {
    return isRead;
  }

  @Override
  public final String getContentToString() {
    return MoreObjects.toStringHelper("")
        .add("requestType", getMessageReadRequestType())
        .add("index", getIndex())
        .add("text", getText())
        .add("number", getNumber())
        .add("timestamp", getTime())
        .add("read", isRead())
        .toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ReadMessageResponse)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    final ReadMessageResponse that = (ReadMessageResponse) obj;
    return Objects.equals(getMessageReadRequestType(), that.getMessageReadRequestType())
        && Objects.equals(getIndex(), that.getIndex())
        && Objects.equals(getText(), that.getText())
        && Objects.equals(getNumber(), that.getNumber())
        && Objects.equals(getTime(), that.getTime())
        && Objects.equals(isRead(), that.isRead());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getMessageReadRequestType(), getIndex(), getText(), getNumber(), getTime(),
        isRead());
  }

}
