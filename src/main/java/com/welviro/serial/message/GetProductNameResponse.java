/*
 * Decodes the reply to GET_PRODUCT_NAME into a text name. The first byte goes to the superclass as
 * the status, and every remaining byte is decoded with the charset from ParsingSettings. Equality
 * and hashing compare the name only.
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

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_PRODUCT_NAME)
public final class GetProductNameResponse extends AbstractResponseMessage {

    private final String productName;

    public GetProductNameResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_PRODUCT_NAME, SerialResponse.get(data[0]));

        // No isValid() check guards the decoding, so a reply with a failing status still yields
        // whatever text follows it. A one-byte reply gives an empty name, and an empty array
        // throws on data[0] in the super call first. Bytes.asList wraps the array and
        // Bytes.toArray copies the tail out.
        final List<Byte> bytes = Bytes.asList(data);
        final byte[] string = Bytes.toArray(bytes.subList(1, bytes.size()));

        this.productName = new String(string, ParsingSettings.getCharset());
    }

    public final String getProductName() {
        return productName;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("productName", getProductName())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetProductNameResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetProductNameResponse that = (GetProductNameResponse) obj;

        return Objects.equals(getProductName(), that.getProductName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProductName());
    }
}
