/*
 * Decodes the reply to an absent-mode query. The reply holds a status byte and, when the status is
 * valid, a flag byte converted with Convert.toBoolean. equals and hashCode compare only that flag.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.Convert;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_ABSENT_STATE)
public final class GetAbsentModeResponse
    extends AbstractResponseMessage
{

    private final boolean active;

    public GetAbsentModeResponse(byte[] data)
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ABSENT_STATE, SerialResponse.get(data[0]));

        // The flag byte is read only after the superclass has judged the status valid.
        if (isValid())
        {
            // data[1] must exist for a valid reply.
            this.active = Convert.toBoolean(data[1]);
        }
        else
        {
            // An invalid reply reports inactive, so false from isActive alone does not show
            // whether the query succeeded; check isValid too.
            this.active = false;
        }
    }

    public final boolean isActive()
    {
        return active;
    }

    @Override
    public final String getContentToString()
    {
        return MoreObjects.toStringHelper("")
            .add("active", isActive())
            .toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GetAbsentModeResponse))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        final GetAbsentModeResponse that = (GetAbsentModeResponse) obj;
        // Only the flag is compared, so an invalid reply equals a valid one that reports inactive.
        return Objects.equals(this.isActive(), that.isActive());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(isActive());
    }
}
