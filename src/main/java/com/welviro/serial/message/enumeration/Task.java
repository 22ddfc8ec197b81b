/*
 * Lists the protocol tasks. Each has a one-byte code, a display name and the header bytes that
 * come before it. A received code is mapped back to its task through a static map keyed by each
 * constant's signed byte code. Value 1 is an extra alias for EEPROM, and any unknown code gives
 * NONE.
 */
package com.welviro.serial.message.enumeration;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public enum Task {
    DEBUG(255, "Debug", ImmutableList.of()), 
    SERIAL_PORT(13, "Serial port", ImmutableList.of((byte)255,(byte)255,(byte)77)), 
    EEPROM(2, "Eeprom", ImmutableList.of((byte)255, (byte)255, (byte)77)), 
    REPEATER(15, "Repeater", ImmutableList.of((byte)255, (byte)255, (byte)77)),
    NONE(0, "None", ImmutableList.of());
    
    private final byte value;
    private final String name;
    private final ImmutableList<Byte> header;
    
    private static final int TASK_AND_COMMAND_LENGTH = 2;
    
    private Task(final int value, final String name, final ImmutableList<Byte> header) {
        Preconditions.checkNotNull(name, "name");
        Preconditions.checkNotNull(header, "header");
        this.value = (byte)value;
        this.name = name;
        this.header = header;

    }
    public byte getValue() {
        return this.value;
    }
    /**
     * Header bytes plus one task byte and one command byte. For example, SERIAL_PORT gives 3 + 2 =
     * 5 and DEBUG gives 0 + 2 = 2.
     */
    public int getHeaderSize() {
        return this.header.size() + TASK_AND_COMMAND_LENGTH;
    }
    public String getName() {
        return this.name;
    }
    public List<Byte> getHeader(){
        return this.header;
    }
    
    public static Task get(int value) {
        // Task value 1 is also treated as EEPROM
        if (value == 1) return EEPROM;
        // Codes with no map entry fall back to NONE. This includes 255 passed as an int, because
        // DEBUG is keyed by its signed value.
        return MAP.getOrDefault(value, NONE);
    }

    private static final Map<Integer, Task> MAP;
    static {
        final ImmutableMap.Builder<Integer, Task> builder = new ImmutableMap.Builder<Integer, Task>();
        for (Task task : Task.values()) {
            // Keys are the sign-extended byte, so DEBUG's 255 is stored under -1. That matches a
            // raw 0xFF byte widened to int.
            builder.put((int)task.getValue(), task);
        }
        MAP = builder.build();
    }
}
