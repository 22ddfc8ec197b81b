/*
 * Registers parsing functions for serial-port responses found by a classpath scan. Each
 * AbstractResponseMessage subclass in the message package that has SerialCommand and a public
 * byte-array constructor is registered under SERIAL_PORT and its annotated command. The registered
 * function builds that class from the frame's data. Classes marked DontAutoRegister are skipped,
 * and classes with neither annotation are only logged.
 */
package com.welviro.serial.parser;

import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.exception.MissingByteArrayConstructorException;
import com.welviro.serial.message.AbstractMessage;
import com.welviro.serial.message.AbstractResponseMessage;
import com.welviro.serial.message.enumeration.Task;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.function.Function;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SerialTaskMessages implements RegisterMessages  {
    private final static Logger LOGGER = LoggerFactory.getLogger(SerialTaskMessages.class);

    @Override
    public void register() {
        // Find all implementations of AbstractResponseMessage in the serial.message
        // namespace
        final Set<Class<? extends AbstractResponseMessage>> responseMessages = new Reflections(
                "com.welviro.serial.message").getSubTypesOf(AbstractResponseMessage.class);

        for (Class<? extends AbstractResponseMessage> clazz : responseMessages) {
            // A class with DontAutoRegister is skipped whether or not it also has SerialCommand,
            // so only SerialCommand classes reach the constructor lookup.
            if (clazz.isAnnotationPresent(SerialCommand.class) || clazz.isAnnotationPresent(DontAutoRegister.class)) {
                if (clazz.isAnnotationPresent(DontAutoRegister.class)) continue;
                try {
                    // Looked up at registration, so a class without a public byte-array
                    // constructor is reported now rather than when its first frame arrives.
                    final Constructor<?> constructor = clazz.getConstructor(byte[].class);
                    final Function<MessageParts, AbstractMessage> func = creator(constructor);
                    final SerialCommand command = clazz.getAnnotation(SerialCommand.class);
                    // Registering a second class for the same command replaces the first in
                    // MessageParser's table. Which class wins then depends on the iteration order
                    // of the scanned set.
                    MessageParser.registerMessage(Task.SERIAL_PORT, command.serialTaskCommand(), func);
                } catch (NoSuchMethodException | SecurityException e) {
                    LOGGER.error("Found {} that extends AbstractResponseMessage has the SerialCommand annotation, but doesn't have a constructor that takes a byte array as the only parameter", clazz.getName());
                }
            } else {
                LOGGER.error("Found {} that extends AbstractResponseMessage but does not have SerialCommand annotation", clazz.getName());
            }
        }
    }

    /**
     * Builds a function that creates a message from the parts' data bytes
     * using the given byte array constructor.
     * @param constructor
     * @return
     */
    private final Function<MessageParts, AbstractMessage> creator(final Constructor<?> constructor) {
        return parts -> {
            try {
                return AbstractMessage.class.cast(constructor.newInstance((Object)parts.getData()));
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // Reflection failures during construction, including an exception thrown by the
                // constructor itself, surface as MissingByteArrayConstructorException when a frame
                // is parsed.
                throw new MissingByteArrayConstructorException(e);
            }
        };
    }
}
