/*
 * Decodes the reply to GET_PRODUCTION_ID into a text identifier. The first byte goes to the
 * superclass as the status. The remaining bytes pass through StringUtils.trimNullBytes, and the
 * result is decoded with the charset from ParsingSettings. Equality and hashing compare the
 * identifier only.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.welviro.common.StringUtils;
import com.welviro.serial.annotation.SerialCommand;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;
import com.welviro.serial.parser.ParsingSettings;

import java.util.List;
import java.util.Objects;

@SerialCommand(serialTaskCommand = SerialTaskCommand.GET_PRODUCTION_ID)
public final class GetProductionIdResponse extends AbstractResponseMessage {

    private final String productionId;

    public GetProductionIdResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskCommand.GET_PRODUCTION_ID, SerialResponse.get(data[0]));

        // The text is decoded whether or not isValid() would report success. A one-byte reply
        // hands an empty list to trimNullBytes, and an empty array throws on data[0] in the super
        // call before reaching here.
        final List<Byte> bytes = Bytes.asList(data);
        final byte[] string = StringUtils.trimNullBytes(bytes.subList(1, bytes.size()));

        this.productionId = new String(string, ParsingSettings.getCharset());
    }

    public final String getProductionId() {
        return productionId;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("productionId", getProductionId())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetProductionIdResponse)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GetProductionIdResponse that = (GetProductionIdResponse) obj;

        return Objects.equals(getProductionId(), that.getProductionId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProductionId());
    }
}
