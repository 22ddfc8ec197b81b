/*
 * Wraps a jssc SerialPortException as an IOException, so port failures fit IOException-declaring
 * methods.
 */
package com.welviro.serial.exception;

import java.io.IOException;

import jssc.SerialPortException;

public class SerialIOException extends IOException {

	private static final long serialVersionUID = 4309077678196920919L;

	public SerialIOException(SerialPortException e) {
		super(e);
	}

}
