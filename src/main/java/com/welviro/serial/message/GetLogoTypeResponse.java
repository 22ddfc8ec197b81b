/*
 * Decodes the logo-type test reply. The status passed to the base class is always ACK, whatever
 * the bytes hold, and byte 0 is never read. The type comes from byte 1 when at least two bytes
 * arrived, and is LogoType.NONE otherwise. Equality and hashing use only the type.
 */
package com.welviro.serial.message;

import com.google.common.base.MoreObjects;
import com.welviro.serial.annotation.DontAutoRegister;
import com.welviro.serial.message.enumeration.LogoType;
import com.welviro.serial.message.enumeration.SerialResponse;
import com.welviro.serial.message.enumeration.SerialTaskTestCommand;
import com.welviro.serial.message.enumeration.Task;

import java.util.Objects;

/**
 * Response carrying the type of the logo.
 */
@DontAutoRegister
public final class GetLogoTypeResponse extends AbstractResponseMessage {

    private final LogoType type;

    public GetLogoTypeResponse(final byte[] data) {
        super(Task.SERIAL_PORT, SerialTaskTestCommand.GET_LOGO_TYPE, SerialResponse.ACK);
        // A length check stands in for isValid, so an empty or one-byte array gives NONE instead
        // of throwing; {x, 3} maps 3 through LogoType.get.
        if (data.length >= 2) {
            type = LogoType.get(data[1]);
        } else {
            type = LogoType.NONE;
        }
    }

    public final LogoType getType() {
        return type;
    }

    @Override
    public final String getContentToString() {
        return MoreObjects.toStringHelper("")
                .add("type", getType())
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GetLogoTypeResponse)) return false;
        if (this == obj) return true;
        final GetLogoTypeResponse that = (GetLogoTypeResponse) obj;
        return Objects.equals(getType(), that.getType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType());
    }
}
