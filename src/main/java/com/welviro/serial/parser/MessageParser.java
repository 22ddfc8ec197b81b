/*
 * Decodes complete frames into message objects. When the class loads, it finds RegisterMessages
 * implementations in its package and lets each one fill a table of parsing functions keyed by task
 * and command. A frame with a protocol header goes through field extraction, a checksum test and a
 * table lookup. A frame made only of defined characters becomes a debug message, and anything else
 * gives NullMessage.
 */
package com.welviro.serial.parser;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;
import com.welviro.common.Cast;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.DebugMessage;
import com.welviro.serial.message.NullMessage;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.MessageHeader;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TestCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageParser {
    private final static Logger LOGGER = LoggerFactory.getLogger(MessageParser.class);

    private final static int NORMAL_HEADER_OFFSET = 3;
    private final static int EE_HEADER_OFFSET = 1;
    
    private final static int NORMAL_HEADER_CRC_OFFSET = 5;
    private final static int EE_HEADER_CRC_OFFSET = 3;

    /**
     * Must be initialised before the static block below, because the register calls made there
     * write into this table. A later put for the same task and command replaces the earlier
     * function.
     */
    private final static Table<Task, Command, Function<MessageParts, AbstractMessage>> MESSAGES = HashBasedTable.create();


    private MessageParser() {
    }

    public static AbstractMessage getMessage(List<Byte> t) {
        AbstractMessage message;
        // The header check comes first, so a frame with a protocol header is never taken as debug
        // text even when all of its bytes are defined characters.
        if (MessageHeader.isMessageHeader(t)) {
            message = protocolMessage(t);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Received message: {}", message);
            }
        } else if (looksLikeDebugMessage(t)) {
            message = debugMessage(t);
        } else {
            message = NullMessage.INSTANCE;
        }
        return message;
    }

    public static void registerMessage(final Task task, final Command command,
            final Function<MessageParts, AbstractMessage> function) {
        LOGGER.debug("Registering for {}, {}", task, command);
        MESSAGES.put(task, command, function);
    }

    static {
        // Load classes that implement the RegisterMessages class that
        // have the default constructor. Once loaded, call the
        // Register method implemented in the RegisterMessages class.
        Set<Class<? extends RegisterMessages>> registers = new Reflections("com.welviro.serial.parser")
                .getSubTypesOf(RegisterMessages.class);
        LOGGER.debug("found registers: {}", registers);
        // Each implementation needs a public no-argument constructor. One that fails is logged and
        // skipped, which leaves its tasks without a parser. These calls run inside this class's
        // own initialisation on the same thread, so registerMessage can be reached while that
        // initialisation is still in progress.
        for (Class<? extends RegisterMessages> c : registers) {
            try {
                Constructor<?> constructor = c.getConstructor();
                RegisterMessages r = Cast.to(constructor.newInstance(), RegisterMessages.class);
                r.register();
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                LOGGER.error("{}", e);
            }
        }
    }
    
    private static boolean looksLikeDebugMessage(List<Byte> t) {
        for (final byte b : t) {
            // The byte widens to a signed int, so any byte of 0x80 or above is negative and fails
            // the check. An empty list returns true.
            if (!Character.isDefined(b)) {
                return false;
            }
        }
        return true;
    }

    private static AbstractMessage protocolMessage(final List<Byte> t) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Message: {}", BaseEncoding.base16().encode(Bytes.toArray(t)));
        }

        int cursor;
        // Normal and request frames have three header bytes before the task, and EE frames have
        // one. For a frame starting 4D 01, the task byte 1 is read from index 1 and maps to
        // EEPROM; a frame starting 4D 02 gives 2, which also maps to EEPROM.
        if (MessageHeader.isResponseHeader(t) || MessageHeader.isRequestHeader(t)) {
            cursor = NORMAL_HEADER_OFFSET;
        } else {
            cursor = EE_HEADER_OFFSET;
        }

        // Reads task, length and command in turn, leaving cursor on the first data byte.
        Task task = Task.get(t.get(cursor++));
        // The length is only logged. The extent of the data is taken from the list size instead.
        int length = Byte.toUnsignedInt(t.get(cursor++));
        int command = t.get(cursor++);
        // Data runs from just after the command byte up to, but not including, the last byte,
        // which is the checksum.
        List<Byte> data = t.subList(cursor, t.size() - 1);
        byte crc = t.get(t.size() - 1);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Task: {}, Length: {}, Data: {}, Crc: {}", task, length,
                    BaseEncoding.base16().encode(Bytes.toArray(data)), crc);
        }

        if (!verifyCrc(crc, t)) {
            if (LOGGER.isDebugEnabled()) LOGGER.debug("Message failed CRC check, message {}", BaseEncoding.base16().encode(Bytes.toArray(t)));
            return NullMessage.INSTANCE;
        }

        final MessageHeader header = MessageHeader.parse(t);

        Command commandValue; 
        // Only serial-port frames have their command byte decoded. Every other task is looked up
        // with TestCommand.NONE.
        if (task == Task.SERIAL_PORT) {
            commandValue = SerialTaskCommand.get(command);
        } else {
            commandValue = TestCommand.NONE;
        }

        final MessageParts messageParts = MessageParts.of(task, commandValue, header, data);
        final Function<MessageParts, AbstractMessage> func = MESSAGES.get(task, commandValue);
        if (func != null) {
            return func.apply(messageParts);
        } else {
            LOGGER.debug("Task {}, command {} doesn't have a parsing function. Returning NullMessage.", task, commandValue);
            return NullMessage.INSTANCE;
        }
    }

    /**
     * The checksum is the low byte of the sum of the command and data bytes. For both header kinds
     * the start offset points at the command byte, and the last byte is left out. For example,
     * command 0x10 with data 0x20 and 0x30 sums to 0x60. Sign extension of the bytes does not
     * change the low eight bits.
     */
    private static boolean verifyCrc(final byte messageCrc, final List<Byte> message) {
        int sum = 0;

        int startOffet = (MessageHeader.isResponseHeader(message) || MessageHeader.isRequestHeader(message)) ? NORMAL_HEADER_CRC_OFFSET
                : EE_HEADER_CRC_OFFSET;

        // range is not inclusive
        for (int i = startOffet; i < message.size() - 1; i++) {
            sum = sum + message.get(i);
        }
        return ((byte) sum == messageCrc);
    }

    private static AbstractMessage debugMessage(final List<Byte> message) {
        return new DebugMessage(Bytes.toArray(message));
    }
}
