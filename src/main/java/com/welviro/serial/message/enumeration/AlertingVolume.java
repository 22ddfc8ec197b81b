/*
 * Names the eight alerting volume steps, bytes 0x01 to 0x08, plus NONE for anything else. MAP
 * indexes the constants by byte once the enum is loaded. get uses it, so a received number that no
 * step carries, such as 0x09, comes back as NONE rather than null.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.MoreObjects;
import com.google.common.io.BaseEncoding;

import java.util.Map;

public enum AlertingVolume implements NameValueEnumeration {
    VOL_1(0x01, "Alerting volume step 1"),
    VOL_2(0x02, "Alerting volume step 2"),
    VOL_3(0x03, "Alerting volume step 3"),
    VOL_4(0x04, "Alerting volume step 4"),
    VOL_5(0x05, "Alerting volume step 5"),
    VOL_6(0x06, "Alerting volume step 6"),
    VOL_7(0x07, "Alerting volume step 7"),
    VOL_8(0x08, "Alerting volume step 8"),
    NONE(-1, "Unknown alerting volume step");

    /**
     * Static fields initialise after the constants, so MAP is still null while the constructor
     * runs and must not be used there.
     */
    private static final Map<Integer, AlertingVolume> MAP = EnumerationHelper.buildMapOfValues(AlertingVolume.class);

    private final byte value;
    private final String name;

    private AlertingVolume(final int value, final String name) {
        this.value = (byte) value;
        this.name = name;
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints the label with the byte as two hex digits; for example, VOL_3 gives
        // AlertingVolume{name=Alerting volume step 3, value=03}.
        return MoreObjects.toStringHelper(this)
                .add("name", getName())
                .add("value", BaseEncoding.base16().encode(new byte[]{getValue()}))
                .toString();
    }

    public static final AlertingVolume get(int value) {
        return MAP.getOrDefault(value, NONE);
    }
}
