/*
 * Builds the immutable byte-to-constant lookup maps that the enums in this package create in their
 * static fields.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.collect.ImmutableMap;
import com.welviro.common.Cast;
import com.welviro.common.Convert;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(EnumerationHelper.class);

    private EnumerationHelper() {
    }

    /**
     * Walks the constants in declaration order and keys each one by Convert.toInteger of its byte.
     * build throws if two constants give the same key, which would fail the calling enum's class
     * initialisation.
     */
    public static final <T extends Enum<T>> Map<Integer, T> buildMapOfValues(Class<T> enumeration) {
        ImmutableMap.Builder<Integer, T> builder = new ImmutableMap.Builder<>();

        for (T value : enumeration.getEnumConstants()) {
            try {
                NameValueEnumeration nameValue = Cast.to(value, NameValueEnumeration.class);
                builder.put(Convert.toInteger(nameValue.getValue()), value);
            } catch (ClassCastException e) {
                // Every constant of one enum shares its interfaces, so a cast failure happens on
                // the first constant and the returned map is empty.
                LOGGER.error("Couldn't cast to NameValueEnumeration - returning empty map - {}", e);
                break;
            }
        }

        return builder.build();
    }
}
