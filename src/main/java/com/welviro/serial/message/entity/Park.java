/*
 * Holds a four-byte Park value and converts it to an Ari by multiplying the value by 4, the
 * reverse of Ari.toPark's division by 4. The stored array is the caller's own, and getArray
 * returns it as is.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Park {

    private final byte[] array;

    public Park(final byte[] array) {
        Preconditions.checkNotNull(array);
        Preconditions.checkArgument(array.length == 4, "Expected PARK array length is 4, but it was %s", array.length);
        this.array = array;
    }

    public static final Park of(final byte[] array) {
        return new com.welviro.serial.message.entity.Park(array);
    }

    public final Ari toAri() {
        // The four bytes are read as a signed, big-endian number.
        final BigInteger conversion = new BigInteger(this.getArray()).multiply(BigInteger.valueOf(4));
        // intValue keeps the low 32 bits and ByteBuffer writes them big-endian; for 00 00 00 10
        // (16) the result is 00 00 00 40 (64).
        final byte[] array = ByteBuffer.allocate(4).putInt(conversion.intValue()).array();
        // The RPN byte of the resulting Ari is always zero.
        return new Ari(array, (byte) 0x00);
    }

    public final byte[] getArray() {
        return this.array;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("array", BaseEncoding.base16().encode(this.getArray())).toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Park)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        com.welviro.serial.message.entity.Park that = (com.welviro.serial.message.entity.Park) obj;

        return Arrays.equals(this.getArray(), that.getArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.getArray());
    }
}
