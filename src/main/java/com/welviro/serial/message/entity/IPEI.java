/*
 * Wraps a five-byte IPEI and decodes it once, during construction, into a string of a five-digit
 * and a seven-digit decimal group separated by a space. Equality compares the bytes. asBytes and
 * asList hand out copies rather than the stored array.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class IPEI {

    public static final IPEI EMPTY = IPEI.of(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00});

    private final byte[] ipeiBytes;
    private final String ipeiString;

    public IPEI(final byte[] ipeiBytes) {
        Preconditions.checkNotNull(ipeiBytes, "ipeiBytes");
        Preconditions.checkArgument(ipeiBytes.length == 5, "ipei has wrong length");
        this.ipeiBytes = ipeiBytes;
        this.ipeiString = this.decodeIPEI(ipeiBytes);
    }

    public static final IPEI of(final byte[] ipeiBytes) {
        return new IPEI(ipeiBytes);
    }

    public final byte[] asBytes() {
        return Arrays.copyOf(this.ipeiBytes, this.ipeiBytes.length);
    }

    public final List<Byte> asList() {
        final ImmutableList.Builder<Byte> builder = new ImmutableList.Builder<>();
        for (int i = 0; i < this.asBytes().length; i++) {
            builder.add(this.asBytes()[i]);
        }
        return builder.build();
    }

    public final String asString() {
        return this.ipeiString;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("ipei", this.asString()).toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof IPEI)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        IPEI that = (IPEI) obj;

        return Arrays.equals(this.asBytes(), that.asBytes());
    }

    @Override
    public int hashCode() {
        // The hash mixes the bytes and the decoded string; the string follows from the bytes, so
        // equal IPEIs still hash alike.
        return Objects.hash(Arrays.hashCode(this.asBytes()), this.asString());
    }

    private final String decodeIPEI(final byte[] arrayIPEI) {
        if (arrayIPEI.length == 0) {
            return "";
        }
        // Bytes are widened to unsigned ints so that values above 127 do not sign-extend when
        // shifted and combined.
        int[] arrayIPEIunsigned = new int[arrayIPEI.length];
        for (int i = 0; i < arrayIPEI.length; i++) {
            arrayIPEIunsigned[i] = Byte.toUnsignedInt(arrayIPEI[i]);
        }
        // The first 20 bits, made of bytes 0 and 1 plus the high nibble of byte 2, form the first
        // number; the shift by 4 drops byte 2's low nibble.
        int numAll = arrayIPEIunsigned[0];
        numAll = numAll << 8 | arrayIPEIunsigned[1];
        numAll = numAll << 8 | arrayIPEIunsigned[2];

        numAll = numAll >> 4;

        // Split into thousands and remainder so that each part can be zero-padded separately by
        // the format string.
        short EMCH = (short) (numAll / 1000);
        short EMCL = (short) (numAll % 1000);

        // The remaining 20 bits, made of byte 2's low nibble plus bytes 3 and 4, form the second
        // number.
        numAll = arrayIPEIunsigned[2] & 0xF;
        numAll = numAll << 8 | arrayIPEIunsigned[3];
        numAll = numAll << 8 | arrayIPEIunsigned[4];

        short serialH = (short) (numAll / 1000);
        short serialL = (short) (numAll % 1000);
        // For bytes 00 01 00 00 05, the first number is 0x100 >> 4 = 16 and the second is 5,
        // giving "00016 0000005".
        return String.format("%02d%03d %04d%03d", EMCH, EMCL, serialH, serialL);
    }
}
