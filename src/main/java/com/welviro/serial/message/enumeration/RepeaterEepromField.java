/*
 * Describes repeater EEPROM fields by start address, length in bytes and display name, with no
 * lookup by value.
 */
package com.welviro.serial.message.enumeration;

public enum RepeaterEepromField {
    REPEATER_TYPE(0x780, 1, "Repeater Type"),
    ZERO_BLIND(0x460, 1, "Zero Blind Slot"),
    UNKNOWN_FIELD_1(0x17, 8, "Unknown Field 1"),
    UNKNOWN_FIELD_2(0x1F, 1, "Unknown Field 2"),
    PARK_LENGTH(0x42, 1, "PARK Length"),
    /**
     * PARK spans four bytes, 0x44 to 0x47, sitting between PARK_BITS_LENGTH at 0x43 and SYNC_RPN
     * at 0x48.
     */
    PARK(0x44, 4, "PARK"),
    SYNC_RPN(0x48, 1, "Sync RPN"),
    REPEATER_RPN(0x02, 1, "Repeater RPN"),
    PARK_BITS_LENGTH(0x43, 1, "PARK Bits Length"),
    DEF_HOPS(0x05, 1, "Def Hops"),
    MAX_CONNECTIONS(0x04, 1, "Max Connections");

    private final short address;
    private final byte size;
    private final String name;

    RepeaterEepromField(int address, int size, String name) {
        // 0x780 is 1920, which fits in a short.
        this.address = (short) address;
        this.size = (byte) size;
        this.name = name;
    }

    public short getAddress() { return address; }

    public byte getSize() { return size; }

    public String getName() { return name; }
}
