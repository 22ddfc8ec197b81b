/*
 * Builds the request that reads one speed-dial entry. The constructor checks that the index lies
 * in 0 to 9 and stores it as a byte. getDataArray appends that byte to whatever the base-class
 * builder starts with, making it the request's single payload byte. equals and hashCode use only
 * the index.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.List;
import java.util.Objects;

/**
 * Task: Serial - <br>
 * Command: {@link SerialTaskCommand#GET_SPEEDDIAL}.
 *
 * <p>
 * Gets the speed dial number from one of 10 accessible speed dial entries.
 *
 */
public final class GetSpeedDialNumberRequest extends AbstractRequestMessage
{
    /**
     * Always 0 to 9 once constructed, so the narrowing cast loses nothing.
     */
    private final byte speedDialIndex;
    /*******************************************************************************************************************/

    /**
     * Create a new message with the specified index.
     * @param speedDialIndex The index of the speed dial number to retrieve. Valid indices are b/w 0 and 9 inclusive.
     */
    public GetSpeedDialNumberRequest(int speedDialIndex)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_SPEEDDIAL);

        // Both checks throw IllegalArgumentException, so -1 or 10 fails before any field is set,
        // while 0 and 9 pass.
        Preconditions.checkArgument(speedDialIndex >= 0);
        Preconditions.checkArgument(speedDialIndex < 10);

        this.speedDialIndex = (byte)speedDialIndex;
    }
    /*******************************************************************************************************************/

    public final byte getSpeedDialIndex()
    {
        return this.speedDialIndex;
    }
    /*******************************************************************************************************************/

    @Override
    public final List<Byte> getDataArray()
    {
        // The index goes after whatever getDataArrayBuilder() has already added; index 3 ends the
        // list with the byte 3.
        return this.getDataArrayBuilder()
            .add(this.getSpeedDialIndex())
            .build();
    }
    /*******************************************************************************************************************/

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("index", this.getSpeedDialIndex())
            .toString();
    }
    /*******************************************************************************************************************/

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof GetSpeedDialNumberRequest == false)
            return false;
        if (this == obj)
            return true;

        final GetSpeedDialNumberRequest that = (GetSpeedDialNumberRequest)obj;

        // Objects.equals on the boxed bytes compares values, not references.
        return Objects.equals(this.getSpeedDialIndex(), that.getSpeedDialIndex());
    }

    @Override
    public int hashCode()
    {
        // Matches equals by hashing only the index.
        return Objects.hash(this.getSpeedDialIndex());
    }
    /*******************************************************************************************************************
     * end class GetSpeedDialNumberRequest
     ******************************************************************************************************************/
}
// end class GetSpeedDialNumberRequest
