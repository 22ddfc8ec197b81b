/*
 * Lists the test-task commands as one-byte codes with display names and resolves a received code
 * to its constant, falling back to NONE.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;

import java.util.Map;

public enum TestCommand implements Command, NameValueEnumeration {
    RESET_HANDSET(0x04, "Reset handset"), 
    SET_LOGO(0x54, "Set Logo Type"),
    SET_STANDBY_TEXT(0x55, "Set Standby Text"), 
    GET_STANDBY_TEXT(0x59, "Get Standby Text"),
    NONE(0xFF, "None");
    
    private final byte value;
    private final String name;
    
    private TestCommand(final int value, final String name) {
        this.value = (byte)value;
        this.name = Preconditions.checkNotNull(name, "name");
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public byte getValue() {
        return this.value;
    }
    @Override
    public int getIntValue() {
        // Sign-extended, so NONE (0xFF) yields -1 here while getUnsignedValue yields 255.
        return this.value;
    }
    @Override
    public int getUnsignedValue() {
		return Byte.toUnsignedInt(getValue());
	}
    
    public final static TestCommand get(int value) {
        return MAP.getOrDefault(value, NONE);
    }

    /**
     * Built once the constants exist. get returns NONE on any miss in this map.
     */
    private final static Map<Integer, TestCommand> MAP = EnumerationHelper.buildMapOfValues(TestCommand.class);
}
