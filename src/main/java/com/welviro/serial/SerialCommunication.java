package com.welviro.serial;

import com.welviro.serial.exception.SerialIOException;
import com.welviro.serial.message.AbstractRequestMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;
import jssc.SerialPortException;

public class SerialCommunication implements ByteCommunication {

	private final SerialPort serialPort;

	/**
	 * Creates a {@link SerialCommunication} for the given <code>serialPort</code> with
	 * the data segments <code>8</code>, the stop bits <code>1</code>, the parity
	 * <code>0</code> and the baud rate <code>115200</code>.
	 * 
	 * @param serialPort
	 *            the path to the serial port which should be used
	 * @throws SerialIOException
	 *             if the communication could not be established
	 */
	public SerialCommunication(String serialPort) throws SerialIOException {
		// Defaults are 115200 baud, 8 data bits, 1 stop bit and parity 0, which is jssc's
		// PARITY_NONE.
		this(serialPort, 115200, 8, 1, 0);
	}

	/**
	 * Creates a {@link SerialCommunication} for the given <code>serialPort</code> with
	 * the given baud rate, data segments, stop bits and parity.
	 * 
	 * @param serialPort
	 *            the path to the serial port which should be used
	 * @param baudRate
	 *            the baud rate to use
	 * @param dataBits
	 *            the data segments to use
	 * @param stopBits
	 *            the stop bits to use
	 * @param parity
	 *            the parity to use
	 * @throws SerialIOException
	 *             if the communication could not be established
	 */
	public SerialCommunication(String serialPort, int baudRate, int dataBits,
			int stopBits, int parity) throws SerialIOException {
		try {
			this.serialPort = new SerialPort(serialPort);
			// The port must be open before setParams, setDTR and setRTS, because jssc rejects
			// those calls on a closed port.
			this.serialPort.openPort();
			this.serialPort.setParams(baudRate, dataBits, stopBits, parity);
			this.serialPort.setDTR(true);
			this.serialPort.setRTS(true);
		} catch (SerialPortException e) {
			throw new SerialIOException(e);
		}
	}

	/**
	 * Closes the serial communication.
	 * 
	 * @throws IOException
	 *             if the communication could not be closed
	 */
	@Override
	public void close() throws IOException {
		try {
			// jssc also fails when the port is already closed, and that failure surfaces here as a
			// SerialIOException.
			this.serialPort.closePort();
		} catch (SerialPortException e) {
			throw new SerialIOException(e);
		}
	}

	/**
	 * Sends the bytes to the given serial port.
	 * 
	 * @param bytesToSend
	 *            the bytes to send
	 * @throws IOException
	 *             if the bytes could not be sent with
	 *             {@link SerialIOException} appended
	 */
	@Override
	public void sendBytes(byte[] bytesToSend) throws IOException {
		try {
			this.serialPort.writeBytes(bytesToSend);
		} catch (SerialPortException e) {
			throw new SerialIOException(e);
		}
	}

	/**
	 * Sends the given message to the given serial port.
	 * 
	 * @param message
	 *            the message to send
	 * @throws IOException
	 *             if the bytes could not be sent with
	 *             {@link SerialIOException} appended
	 */
	@Override
	public void send(AbstractRequestMessage message) throws IOException {
		try {
			this.serialPort.writeBytes(message.getMessageBytes());
		} catch (SerialPortException e) {
			throw new SerialIOException(e);
		}
	}
	
	/**
	 * Creates an observable which listens to the given {@link SerialPort} and emits a
	 * new item whenever a new byte arrives at the serial port.
	 * 
	 * @return {@link Observable} which emits a {@link Byte} whenever a byte is
	 *         received
	 */
	@Override
	public Observable<Byte> toObservable() {
		// Every subscription registers a listener on the same port. jssc accepts only one listener
		// per port, so only one subscription can be active at a time.
		return Observable.create((ObservableEmitter<Byte> e) -> {
			// The serial port listener which notifies Rx
			final SerialPortEventListener listener = (SerialPortEvent serialPortEvent) -> {
				// Check if the byte array contains a valid incoming byte.
				if (serialPortEvent.isRXCHAR()
						&& serialPortEvent.getEventValue() > 0) {
					try {
						// Read all incoming bytes into a byte array
						final int byteCount = serialPortEvent.getEventValue();
						// This reads exactly the counted bytes, which are already buffered, so the
						// call does not block waiting for more.
						final byte[] array = serialPort.readBytes(byteCount);
						for (byte b : array) {
							// emit each byte to all subscribers
							e.onNext(b);
						}
					} catch (SerialPortException e1) {
						// A read failure ends the stream. Terminating the emitter runs the
						// cancellable, which closes the port.
						e.onError(e1);
					}
				}
			};
			// Once Rx is cancelled the serial port is closed again
			e.setCancellable(SerialCommunication.this::close);
			this.serialPort.addEventListener(listener);
		});
	}
}
