/*
 * Request for the CUSTOM_LOGO_LOAD command carrying one block of at most 80 raw bytes, which go
 * into the payload unchanged. The content text shows the block in base16, and equals and hashCode
 * compare array contents rather than identity.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Bytes;
import com.welviro.serial.message.enumeration.SerialTaskCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Arrays;
import java.util.List;

public final class WriteCustomLogoBlockRequest extends AbstractRequestMessage {

    private final byte[] block;

    public WriteCustomLogoBlockRequest(byte[] block) {
        super(Task.SERIAL_PORT, SerialTaskCommand.CUSTOM_LOGO_LOAD);
        Preconditions.checkNotNull(block);
        // Lengths 0 through 80 pass; a length of 81 or more throws IllegalArgumentException with
        // the actual length in the message.
        Preconditions.checkArgument(block.length <= 80, "size must be less than or equal to 80 but was %s", block.length);
        // Stores the caller's array itself, and getBlock returns that same array, so later writes
        // to it change the payload and the hash.
        this.block = block;
    }

    public final byte[] getBlock() {
        return block;
    }

    @Override
    public final List<Byte> getDataArray() {
        return getDataArrayBuilder()
                .addAll(Bytes.asList(getBlock()))
                .build();
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("data", BaseEncoding.base16().encode(getBlock()))
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof WriteCustomLogoBlockRequest)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        WriteCustomLogoBlockRequest that = (WriteCustomLogoBlockRequest)obj;

        // Arrays.equals compares element by element, so two requests built from distinct arrays
        // holding equal bytes are equal.
        return Arrays.equals(getBlock(), that.getBlock());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBlock());
    }
}
