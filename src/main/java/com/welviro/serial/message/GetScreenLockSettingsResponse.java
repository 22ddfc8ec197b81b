/*
 * Decodes the device's reply to the screen-lock settings test command into an immutable object.
 * The constructor reads a status byte first. Only when the base class reports the reply valid does
 * it read the lock flag, three small numbers and the ASCII PIN from fixed byte positions.
 * Otherwise every field gets a sentinel, so no getter ever returns an unset value.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Task: Serial;
 * Command: {@link SerialTaskTestCommand#GET_SCREEN_LOCK_SETTINGS}.
 *
 * GetScreenLockSettingsResponse
 *
 */
@DontAutoRegister
public class GetScreenLockSettingsResponse extends AbstractResponseMessage
{
    private final boolean active;
    private final int     time;
    private final int     unlockAttempts;
    private final int     minimumPinLength;
    private final String  pin;

    public GetScreenLockSettingsResponse(byte[] data)
    {
        // Unlike the sibling responses, which read data[0], this one takes the status from
        // data[1], so the array needs at least two bytes before super is even reached.
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_SCREEN_LOCK_SETTINGS, SerialResponse.get(data[1]));

        if (isValid())
        {
            this.active = Convert.toBoolean(data[2]);
            // Each byte is widened with its sign, so raw values 0x80 to 0xFF come out as negative
            // ints.
            this.time = data[3];
            this.unlockAttempts = data[4];
            this.minimumPinLength = data[5];
            List<Byte> bytes = Bytes.asList(data);
            // The PIN runs from index 6 up to but not including the last byte; for a 10-byte array
            // that is bytes 6, 7 and 8. An array shorter than 7 bytes makes subList throw
            // IndexOutOfBoundsException.
            byte[] string = Bytes.toArray(bytes.subList(6, bytes.size() - 1));
            this.pin = new String(string, StandardCharsets.US_ASCII);
        }
        else
        {
            this.active = false;
            // -1 marks each numeric setting as unknown for a rejected reply, alongside active
            // false and an empty PIN.
            this.time = -1;
            this.unlockAttempts = -1;
            this.minimumPinLength = -1;
            this.pin = "";
        }
    }

    public boolean isActive()
    {
        return this.active;
    }

    /*****************************************************************************************************************/
    public int getTime()
    {
        return this.time;
    }

    /*****************************************************************************************************************/
    public int getUnlockAttempts()
    {
        return this.unlockAttempts;
    }

    /*****************************************************************************************************************/
    public int getMinimumPinLength()
    {
        return this.minimumPinLength;
    }

    /*****************************************************************************************************************/
    public String getPin()
    {
        return this.pin;
    }

    /*****************************************************************************************************************/

    @Override
    public String getContentToString()
    {
        // The PIN appears verbatim in this text.
        return MoreObjects.toStringHelper("")
            .add("active", this.isActive())
            .add("time", this.getTime())
            .add("unlockAttempts", this.getUnlockAttempts())
            .add("minimumPinLength", this.getMinimumPinLength())
            .add("pin", this.getPin())
            .toString();
    }

}
