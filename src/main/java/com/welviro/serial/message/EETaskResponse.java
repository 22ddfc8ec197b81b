/*
 * Holds a raw reply from the EEPROM task. The first byte is decoded as an EEResponse status, and
 * the whole array is kept for callers to read.
 */
package com.welviro.serial.message;

import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.EEResponse;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.message.enumeration.TestCommand;

@DontAutoRegister
public class EETaskResponse
    extends AbstractResponseMessage
{
    private final byte[] data;

    public EETaskResponse(byte[] data)
    {
        super(Task.EEPROM, TestCommand.NONE, EEResponse.get(data[0]));
        // The caller's array itself is stored, with the status byte still at index 0.
        this.data = data;
    }

    public final byte[] getData()
    {
        return data;
    }
}
