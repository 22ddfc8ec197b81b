/*
 * Decodes the reply to the GET_PRODUCT_NUMBER test command into an integer product number. The
 * status is fixed at ACK and the first byte is skipped. The next four bytes are copied out and
 * converted with BCD.toInteger, or the number is -1 when fewer than five bytes arrive. Equality
 * and hashing use the number only.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.common.BCD;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

@DontAutoRegister
public class GetProductNumberResponse extends AbstractResponseMessage {

    private final int productNumber;

    public GetProductNumberResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_PRODUCT_NUMBER, SerialResponse.ACK);

        // Five bytes are one leading byte plus Integer.BYTES (4) bytes of number. Bytes after
        // index 4 are ignored, so a 7-byte reply decodes the same as its first five bytes.
        if (data.length >= 5) {
            final byte[] copy = new byte[Integer.BYTES];
            System.arraycopy(data, 1, copy, 0, copy.length);
            this.productNumber = BCD.toInteger(copy);
        } else {
            this.productNumber = -1;
        }
    }

    public final int getProductNumber() {
        return productNumber;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("productNumber", getProductNumber())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetProductNumberResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetProductNumberResponse that = (GetProductNumberResponse) obj;

        return Objects.equals(getProductNumber(), that.getProductNumber());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProductNumber());
    }
}
