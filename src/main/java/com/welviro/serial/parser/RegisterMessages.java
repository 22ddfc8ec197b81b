/*
 * MessageParser creates each implementation when it loads and calls register once.
 */
package com.welviro.serial.parser;

public interface RegisterMessages {
    void register();
}
