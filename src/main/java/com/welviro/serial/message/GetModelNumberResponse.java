/*
 * Decodes the model-number reply into a String. Byte 0 is the status given to the base class, and
 * every following byte is decoded as text with the charset from ParsingSettings. No isValid check
 * is made, so the text is decoded whatever the status. Equality and hashing use only the string.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

/**
 * (GETMODELNUMBER,REQ,ACK,<status>,<model number>)
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_MODEL_NUMBER)
public final class GetModelNumberResponse extends AbstractResponseMessage {

    private final String modelNumber;

    public GetModelNumberResponse(final byte[] data) {
        // data[0] is read first, so the array must hold at least one byte.
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_MODEL_NUMBER, SerialResponse.get(data[0]));
        // Bytes.asList gives a list view over the array so that subList can drop the status byte.
        final List<Byte> dataList = Bytes.asList(data);
        // subList(1, size) skips the status and Bytes.toArray copies the rest out, so {status, a,
        // b} yields the two bytes {a, b}, and a one-byte reply yields an empty array and an empty
        // string.
        final byte[] string = Bytes.toArray(dataList.subList(1, dataList.size()));
        // The charset is read from ParsingSettings at construction, so changing it later does not
        // alter strings already built.
        modelNumber = new String(string, ParsingSettings.getCharset());
    }

    public final String getModelNumber() {
        return modelNumber;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("modelNumber", getModelNumber())
                .toString();
    }


    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetModelNumberResponse)) return false;
        if (this == obj) return true;
        final GetModelNumberResponse that = (GetModelNumberResponse) obj;
        return Objects.equals(getModelNumber(), that.getModelNumber());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getModelNumber());
    }
}
