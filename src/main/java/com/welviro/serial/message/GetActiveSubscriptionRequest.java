package com.welviro.serial.message;

import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

/**
 * This request message is used to inquire the active subscription.
 *
 */
public final class GetActiveSubscriptionRequest
    extends AbstractRequestMessage
{
    /**
     * Has no fields; the command alone asks for the active subscription.
     */
    public GetActiveSubscriptionRequest()
    {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ACTIVE_SUBSCRIPTION);
    }
}
