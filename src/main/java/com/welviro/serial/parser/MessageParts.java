/*
 * Bundles a frame's task, command, header kind and data bytes into a four-item tuple passed to
 * parsing functions, with named getters over the tuple positions.
 */
package com.welviro.serial.parser;

import com.google.common.primitives.Bytes;
import com.welviro.common.tuple.Tuple4;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.MessageHeader;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;

public class MessageParts extends Tuple4<Task, Command, MessageHeader, List<Byte>> {

    public MessageParts(Task task, Command command, MessageHeader messageHeader, List<Byte> data) {
        super(task, command, messageHeader, data);
    }

    public final static MessageParts of(Task task, Command command, MessageHeader messageHeader, List<Byte> data) {
        return new MessageParts(task, command, messageHeader, data);
    }

    public final Task getTask() {
        return getItem0();
    }

    public final Command getCommand() {
        return getItem1();
    }

    public final MessageHeader getMessageHeader() {
        return getItem2();
    }

    /**
     * Copies the byte list into a new array on each call, so a message built from it does not
     * share storage with the frame buffer.
     */
    public final byte[] getData() {
        return Bytes.toArray(getItem3());
    }
}
