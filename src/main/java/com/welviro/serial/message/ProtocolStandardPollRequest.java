/*
 * Poll request with no payload of its own, built only from the serial-port task and the
 * PROTOCOL_STANDARD_POLL command.
 */
package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

public final class ProtocolStandardPollRequest extends AbstractRequestMessage {

  public ProtocolStandardPollRequest() {
    super(Task.SERIAL_PORT, SerialTaskCommand.PROTOCOL_STANDARD_POLL);
  }

}
