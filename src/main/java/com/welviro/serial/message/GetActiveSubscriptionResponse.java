/*
 * Decodes the reply to a get-active-subscription command from a raw byte array. Byte 0 is turned
 * into the response status passed to the base class. Byte 1 is read as the subscription only when
 * the inherited isValid() accepts that status. Equality, hashing and getContentToString all use
 * the decoded subscription alone.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * The get active subscription response.
 *
 *
 */
@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_ACTIVE_SUBSCRIPTION)
public final class GetActiveSubscriptionResponse extends AbstractResponseMessage {

    private final int activeSubscription;

    /**
     * Instantiates a new get active subscription response.
     *
     * @param data the data
     */
    public GetActiveSubscriptionResponse(byte[] data) {
        // data[0] is read before any check, so an empty array throws
        // ArrayIndexOutOfBoundsException; a valid status also needs data[1].
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_ACTIVE_SUBSCRIPTION, SerialResponse.get(data[0]));

        if (isValid()) {
            // The byte is sign-extended to int, so raw values 0x80 to 0xFF become -128 to -1.
            activeSubscription = data[1];
        } else {
            activeSubscription = -1;
        }
    }

    /**
     * Get the active subscription.
     *
     * @return the active subscription
     */
    public final int getActiveSubscription() {
        return activeSubscription;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("activeSubscription", getActiveSubscription())
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GetActiveSubscriptionResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        GetActiveSubscriptionResponse that = (GetActiveSubscriptionResponse) obj;

        return Objects.equals(getActiveSubscription(), that.getActiveSubscription());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getActiveSubscription());
    }
}
