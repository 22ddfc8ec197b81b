/*
 * Request for the TEST_COMMAND command that wraps another Command, whose value becomes the single
 * payload byte. Unlike the other request classes in this package, it is not final. Its content
 * text, equals and hashCode combine the inherited command with the wrapped one.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.message.enumeration.Command;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

public class TestRequestMessage extends AbstractRequestMessage {

    private final Command testCommand;

    public TestRequestMessage(Command testCommand) {
        super(Task.SERIAL_PORT, SerialTaskCommand.TEST_COMMAND);
        this.testCommand = testCommand;
    }

    public Command getTestCommand() {
        return testCommand;
    }

    @Override
    public List<Byte> getDataArray() {
        // Sends getTestCommand().getValue() as one byte; a null test command fails here with
        // NullPointerException.
        return getDataArrayBuilder()
                .add(getTestCommand().getValue())
                .build();
    }

    @Override
    public String getContentToString() {
        // Prints the values of both the inherited command and the wrapped one, rather than the
        // Command objects themselves.
        return MoreObjects.toStringHelper("")
                .add("command", getCommand().getValue())
                .add("testCommand", getTestCommand().getValue())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TestRequestMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        TestRequestMessage that = (TestRequestMessage)obj;

        return Objects.equals(getCommand(), that.getCommand())
                && Objects.equals(getTestCommand(), that.getTestCommand());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getCommand(), getTestCommand());
    }
}
