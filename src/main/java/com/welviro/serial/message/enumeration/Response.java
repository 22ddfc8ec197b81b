/*
 * Marker interface that groups response enumerations under one name-value type.
 */
package com.welviro.serial.message.enumeration;

public interface Response extends NameValueEnumeration
{
}
