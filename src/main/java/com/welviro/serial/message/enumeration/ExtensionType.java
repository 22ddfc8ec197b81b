package com.welviro.serial.message.enumeration;

/**
 * This enumeration helps differentiate the type of extension.
 */
public enum ExtensionType {

    /**
     * Unlike the NameValueEnumeration types in this package, this enum has no wire byte or display
     * name.
     */
    SIP,
    NUMBER;
}
