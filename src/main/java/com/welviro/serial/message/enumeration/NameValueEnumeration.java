package com.welviro.serial.message.enumeration;

/**
 * This interface is for enumerations that have both a name and a value.
 *
 */
public interface NameValueEnumeration {
    byte getValue();
    /**
     * The implementations here return getValue() sign-extended, so a stored 0xFF gives -1.
     */
    int getIntValue();
    String getName();
}
