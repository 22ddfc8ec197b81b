package com.welviro.serial;

import com.welviro.serial.message.AbstractRequestMessage;

import io.reactivex.Observable;

import java.io.IOException;

/**
 * Byte-level link to a device. close() releases the underlying channel. send() writes the complete
 * framed request, while sendBytes() writes raw bytes unchanged.
 */
public interface ByteCommunication extends AutoCloseable {

	/**
	 * Sends the bytes over the communication.
	 * 
	 * @param bytesToSend
	 *            the bytes to send
	 * @throws IOException
	 *             if the bytes could not be sent
	 */
	public void sendBytes(byte[] bytesToSend) throws IOException;

	/**
	 * Sends the given message over the communication.
	 * 
	 * @param message
	 *            the message to send
	 * @throws IOException
	 *             if the bytes could not be sent
	 */
	public void send(AbstractRequestMessage message) throws IOException;

	/**
	 * Creates an observable which emits a new item whenever a new byte arrives.
	 * 
	 * @return {@link Observable} which emits a {@link Byte} whenever a byte is
	 *         received
	 */
	public Observable<Byte> toObservable();
}
