package com.welviro.serial.message.enumeration;

/**
 * A command byte plus a name for logs. getUnsignedValue turns byte 0xFF (signed -1) into 255.
 */
public interface Command {

    /**
     * Returns the name of the command. This is for easier readability of logs.
     *
     * @return name of command
     */
    String getName();

    /**
     * Returns the value of the command.
     *
     * @return byte value of command
     */
    byte getValue();

    /**
     * This is for use when you need to convert a command to an {@code int} so
     * you don't have to remember how to call the {@link Byte} method in
     * {@link #getValue() }.
     *
     * @return value of command as an unsigned {@code int}
     */
    int getUnsignedValue();
}
