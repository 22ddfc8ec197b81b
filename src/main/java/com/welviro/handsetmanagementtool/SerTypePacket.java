package com.welviro.handsetmanagementtool;

import com.google.common.io.BaseEncoding;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Ser Type Packet needs to be able to:
 * Handle Packet type of system and get/set data.
 * Handle Packet type of user data and get/set data. Only one at a time.
 * Ask user if one tasks should be continued or aborted if handset returns an error.
 */
public class SerTypePacket {
	private static final Logger logger = LoggerFactory.getLogger(SerTypePacket.class);

	// Debug variables
	private long timeStart;
	private long timeStop;

	public byte task;
	public byte[] payload;
	public byte[] data;
	public byte CRC;
	public byte LENGTH;
	public byte status;
	public boolean ACK;

	// Fail status
	public boolean fail;
	public MessageDialog.YesNoResult skip;

	public SerTypePacket() {
		super();

		/* Clear all variables */
		clearData();
	}

	/**
	 * Used to send data to MCU
	 */
	public SerTypePacket(byte newType) {
		super();

		/* Clear all variables */
		clearData();

		/* Build data packet to send */
		generatePayload(newType, new byte[0]);
	}

	/**
	 * Used to send data to MCU
	 */
	public SerTypePacket(byte newType, byte[] newData) {
		super();

		/* Clear all variables */
		clearData();
		// The array is kept as given, and generatePayload copies it after the type byte.
		data = newData;

		/* Build data packet to send */
		generatePayload(newType, newData);
	}

	private void clearData() {
		// Every read and every typed write starts from this state. fail stays true until validate
		// runs, and skip stays NO unless the user answers a question.
		task = 13;
		payload = new byte[0];
		data = new byte[0];
		CRC = 0;
		LENGTH = 0;
		ACK = false;
		fail = true;
		skip = MessageDialog.YesNoResult.NO;
	}

	/**
	 * Produces the type byte followed by the data. For example, type 0x21 with data {0x01, 0x02}
	 * gives {0x21, 0x01, 0x02}.
	 */
	private void generatePayload(byte newType, byte[] newData) {
		payload = new byte[newData.length + 1];
		payload[0] = newType;
		for (int ii = 1; ii < payload.length; ii++) {
			payload[ii] = newData[ii - 1];
		}
	}

	public byte getType() {
		if ((payload != null) && (payload.length > 0)) {
			return payload[0];
		}

		return -1;
	}

	/**
	 * A plain sum of the payload bytes that wraps modulo 256, for example {0x10, 0xF5} sums to
	 * 0x105 and wraps to 0x05. The header and task are not included.
	 */
	private static byte calcCRC(byte[] data) {
		byte crc = 0;
		for (int ii = 0; ii < data.length; ii++) {
			crc += data[ii];
		}

		return crc;
	}

	public boolean writeToComport() {
		logger.debug("writeToComport()");
		timeStart = System.nanoTime();
		/* Create the packet to send: 0xFF, 0xFF, 'M', task, length, payload, CRC */
		byte[] newPacket = new byte[5 + payload.length + 1];
		newPacket[0] = (byte) 0xFF;
		newPacket[1] = (byte) 0xFF;
		newPacket[2] = 'M';

		newPacket[3] = task;
		// Only the low 8 bits are kept, so the payload must stay at most 255 bytes.
		newPacket[4] = (byte) payload.length;
		for (int ii = 0; ii < payload.length; ii++) {
			newPacket[ii + 5] = payload[ii];
		}

		newPacket[newPacket.length - 1] = calcCRC(payload);
		if (logger.isDebugEnabled()) {
			logger.debug("Wrote packet: {}", BaseEncoding.base16().encode(newPacket));
		}

		/* Flush com to remove possible old rest package */
		ComSettings.clearReadBuffer();

		/* Write request packets to COM */
		if (ComSettings.sendPacket(newPacket)) {
			timeStop = System.nanoTime();
			// Nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000 ns logs as 2.5.
			logger.trace("Comport write took {} miliseconds.", (double) (timeStop - timeStart) / (double) 1000000);
			return true;
		} else {
			MessageDialog.error(518, "Error during handset communication.");

			return false;
		}
	}

	public boolean writeToComport(byte newType) {
		clearData();

		/* Build data packet to send */
		generatePayload(newType, new byte[0]);

		return writeToComport();
	}

	public boolean writeToComport(byte newType, byte[] newData) {
		clearData();

		/* Build data packet to send */
		generatePayload(newType, newData);

		return writeToComport();
	}

	/**
	 * Sends the current payload without clearing it first, unlike the typed overloads.
	 */
	public boolean writeReadComport(int errorCode) {
		if (writeToComport()) {
			if (readFromComport(-1, errorCode)) {
				return validate(errorCode);
			}
		}

		return false;
	}

	public boolean writeReadComport(byte newType, int errorCode) {
		if (writeToComport(newType)) {
			if (readFromComport(-1, errorCode)) {
				return validate(errorCode);
			}
		}

		return false;
	}

	public boolean writeReadComport(byte newType, byte[] newPayload, int errorCode) {
		if (writeToComport(newType, newPayload)) {
			if (readFromComport(-1, errorCode)) {
				return validate(errorCode);
			}
		}

		return false;
	}

	public boolean readFromComport(int timeout, int errorCode) {
		logger.trace("readFromComport()");
		timeStart = System.nanoTime();
		clearData();
		if (decode(ComSettings.readPacketFromCom(timeout, true))) {
			timeStop = System.nanoTime();
			logger.trace("Comport read took {} miliseconds.", (double) (timeStop - timeStart) / (double) 1000000);
			return true;
		} else {
			MessageDialog.error(errorCode, "Error during handset communication.");
			return false;
		}
	}

	/**
	 * Returns true only for an ACK. For status 4, 5 and 2, fail stays false and skip holds the
	 * user's answer. For status 7 and any other status, fail is true.
	 */
	private boolean validate(int errorCode) {
		logger.trace("validate()");
		fail = false;
		if (ACK) {
			return true;
		} else if (status == 4) {
			skip = MessageDialog.questionYesNo("Unrecognized command type", "Command type '" + Code.SerTypeName(getType()) +
			    "' was not recognized by the handset.\n" +
			    "\n" +
			    "\nTo solve this issue, please update the handset software to the latest version," +
			    "\nwhich can be downloaded from support.welviro.com." +
			    "\n" +
			    "\nDo you want to skip this command type and continue?");
		} else if (status == 5) {
			skip = MessageDialog.questionYesNo("Write protected feature",
			    "One or more features of the type '" + Code.SerTypeName(getType()) + "' are configured as write protected in the connected handset." +
			        "\nTo change write protection configurations you must have admin rights." +
			        "\n\nDo you want to skip this command type and continue?");
		} else if (status == 7) {
			MessageDialog.error(3841, "Unable to access device.\nLocked with password.");
			fail = true;
		} else if (status == 2) {
			skip = MessageDialog.questionYesNo("No more free entries or write protected feature",
			    "One or more features of the type '" + Code.SerTypeName(getType()) +
			        "' are either configured as write protected in the connected handset," +
			        "\nor there are no more free entries for that type." +
			        "\nTo change write protection configurations you must have admin rights." +
			        "\n\nDo you want to skip this command type and continue?");

		} else {
			MessageDialog.error(errorCode, "Unable to read data from handset.");
			fail = true;
		}

		return false;
	}

	// Decode the received packet
	private boolean decode(byte[] packet) {
		// Seven bytes are the five header bytes, one CRC byte and at least one payload byte.
		if ((packet == null) || (packet.length < 7)) {
			return false;
		}

		task = packet[3];
		LENGTH = packet[4];
		// Convert length to integer since byte is treated as signed
		int length = LENGTH < 0 ? (int) LENGTH + 256 : (int) LENGTH;
		CRC = packet[packet.length - 1];
		payload = Arrays.copyOfRange(packet, 5, 5 + length);
		if (logger.isDebugEnabled()) {
			logger.debug("Data: {}", BaseEncoding.base16().encode(payload));
		}

		/* Byte 1 of the payload is the status; 0 means the command was acknowledged */
		ACK = payload[1] == 0;
		status = payload[1];

		return true;
	}
}
