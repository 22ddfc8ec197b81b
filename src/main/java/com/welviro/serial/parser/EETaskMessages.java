/*
 * Registers one parsing function for the EEPROM task and picks the message type from the header
 * kind. MessageParser looks up every non-serial-port task with the command TestCommand.NONE, so
 * all EEPROM-task frames arrive here.
 */
package com.welviro.serial.parser;

import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.DummyEepromWriteMessage;
import com.welviro.serial.message.EETaskResponse;
import com.welviro.serial.message.NullMessage;
import com.welviro.serial.message.RepeaterResponseMessage;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TestCommand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EETaskMessages implements RegisterMessages {
    private final static Logger LOGGER = LoggerFactory.getLogger(EETaskMessages.class);

    public void register() {
        MessageParser.registerMessage(Task.EEPROM, TestCommand.NONE, EETaskMessages::createEETaskMessage);
    }

    public final static AbstractMessage createEETaskMessage(MessageParts parts) {
        // EE, repeater and request headers each get a message built from the data bytes. Response
        // and invalid headers are logged and yield NullMessage, as does any other kind.
        switch (parts.getMessageHeader()) {
            case EE:
                return new EETaskResponse(parts.getData());
            case REPEATER_RESPONSE:
                return new RepeaterResponseMessage(parts.getData());
            case REQUEST:
                return new DummyEepromWriteMessage(parts.getData());
            case RESPONSE:
            case NOT_VALID:
                LOGGER.info("EE Task Message parser received an {}, but cannot parse it", parts.getMessageHeader());
                return NullMessage.INSTANCE;
            default:
                return NullMessage.INSTANCE;
        }
    }

}
