package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TestCommand;

/**
 * Abstract Class for requests to the EEPROM task.
 *
 */
public abstract class EETaskRequest
    extends AbstractRequestMessage
{
    /**
     * Subclasses supply the test command; the task is always EEPROM.
     */
    public EETaskRequest(final TestCommand command)
    {
        super(Task.EEPROM, command);
    }
}
