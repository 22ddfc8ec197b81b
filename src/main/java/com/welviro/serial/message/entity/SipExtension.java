/*
 * Validates and holds a SIP address. On creation it adds a "SIP:" prefix when the string has
 * neither that nor the PHONENO: prefix, and on reading it strips a PHONENO: prefix. A string
 * counts as SIP if it contains "@" or starts with either prefix, and it may be at most 64
 * characters long.
 */
package com.welviro.serial.message.entity;

import com.google.common.base.MoreObjects;
import com.welviro.common.StringUtils;
import com.welviro.serial.message.enumeration.ExtensionType;

import java.util.Objects;

public class SipExtension extends AbstractExtension {

    /**
     * Created through of, so it is stored as "SIP:@".
     */
    public static final SipExtension EMPTY = of("@");

    public static final int MAX_LENGTH = 64;

    private SipExtension(final String extension) {
        super(extension, ExtensionType.SIP);
    }

    public static SipExtension of(final String stringSipExtension) {
        if (isSipExtension(stringSipExtension)) {
            String returnable = stringSipExtension;
            // For example, "100@pbx" is stored as "SIP:100@pbx", while "SIP:100@pbx" and
            // "PHONENO:100" are stored unchanged.
            if (!StringUtils.startsWithIgnoreCase(returnable, "SIP:")
                    && !StringUtils.startsWithIgnoreCase(returnable, ExtensionNumber.SIP_FIELD_HEADER)) {
                returnable = "SIP:" + returnable;
            }
            return new SipExtension(returnable);
        }
        throw new IllegalArgumentException("Doesn't seem to be a SIP extension");
    }

    public static boolean isSipExtension(final String stringSipExtension) {
        return SipExtension.isLegal(stringSipExtension) && isLegalLength(stringSipExtension);
    }

    public static boolean isLegal(final String stringSipExtension) {
        // Any one of the three tests is enough, so "PHONENO:" followed by digits passes too; this
        // is why AbstractExtension.of must test SIP before numbers.
        return StringUtils.startsWithIgnoreCase(stringSipExtension, ExtensionNumber.SIP_FIELD_HEADER)
                || stringSipExtension.contains("@")
                || StringUtils.startsWithIgnoreCase(stringSipExtension, "SIP:");
    }

    public static boolean isLegalLength(final String stringSipExtension) {
        return stringSipExtension.length() <= MAX_LENGTH;
    }

    @Override
    public String getExtension() {
        // A stored "PHONENO:100" reads back as "100", and this stripped text is what equality,
        // hashing and getByteList use.
        if (StringUtils.startsWithIgnoreCase(this.value, ExtensionNumber.SIP_FIELD_HEADER)) {
            return this.value.substring(ExtensionNumber.SIP_FIELD_HEADER.length());
        }
        return this.value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SipExtension)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        SipExtension that = (SipExtension) obj;

        return Objects.equals(this.getExtension(), that.getExtension())
                && Objects.equals(this.getExtensionType(), that.getExtensionType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getExtension(), this.getExtensionType());
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("extension", this.getExtension())
                .add("extensionType", this.getExtensionType())
                .toString();
    }

}
