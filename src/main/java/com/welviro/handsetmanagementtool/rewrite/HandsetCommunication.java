/*
 * Reads the software part number and PCS string from the currently selected handset over the
 * serial link. For BUTTERFLY it sends a raw attribute request and unpacks the part number from
 * nibble-coded bytes. Other handsets use a SerTypePacket exchange for command 117 and slice fixed
 * payload offsets, then append a label for the PCS type. Failures return
 * SoftwareInformation.EMPTY.
 */
package com.welviro.handsetmanagementtool.rewrite;

import com.welviro.common.Convert;
import com.welviro.handsetmanagementtool.ComSettings;
import com.welviro.handsetmanagementtool.Handsets;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.SerTypePacket;
import com.welviro.serial.parser.ParsingSettings;

import java.util.Arrays;
import java.util.Objects;

public class HandsetCommunication {

	public static SoftwareInformation readSWPNPCS() {

		String softwarePcs = "";
		String softwarePartNumber = "";

		if (Handsets.getSelectedHandset() == Handset.BUTTERFLY) {
			byte[] tmpSWPN;
			// Stale bytes are cleared first, so the next read returns the reply to this request.
			ComSettings.clearReadBuffer();

			ComSettings.buildAndSendPacket((byte) 0x02, new byte[] { 93, 22 }); //attribuut

			byte[] swpcsRead = ComSettings.readPacketFromCom(-1, false);

			// A reply of 12 bytes or fewer is too short for the slices below.
			if (swpcsRead.length <= 12) {
				MessageDialog.error(773, "Unable to read data from handset.");

				return SoftwareInformation.EMPTY;
			}

			// Each byte holds two digits as nibbles; position 4 is a space separator
			tmpSWPN = new byte[9];
			// pp walks the nine output characters and ss walks the source bytes from offset 4.
			// Trace: positions 0–1 come from byte 4, 2–3 from byte 5, 5–6 from byte 6 and 7–8 from
			// byte 7. A byte 0x14 gives '1' then '4', since adding 0x30 turns a nibble from 0 to 9
			// into an ASCII digit.
			for (int pp = 0, ss = 0; pp < 9; pp++) {
				if (pp == 4)
					tmpSWPN[pp] = (byte) ' ';
				else {
					tmpSWPN[pp] = (byte) ((Convert.toUnsignedInteger(swpcsRead[ss + 4]) >> 4) + 0x30);
					tmpSWPN[pp + 1] = (byte) ((Convert.toUnsignedInteger(swpcsRead[ss + 4]) & 0x0f) + 0x30);
					pp++;
					ss++;
				}
			}
			softwarePartNumber = new String(tmpSWPN, ParsingSettings.getCharset());
			// The PCS is bytes 8 up to, but not including, the final byte.
			softwarePcs = new String(Arrays.copyOfRange(swpcsRead, 8, swpcsRead.length - 1), ParsingSettings.getCharset());

		} else {
			final SerTypePacket packet = new SerTypePacket();

			if (packet.writeReadComport((byte) 117, 773)) {
				// The part number is payload bytes 2 to 10, the type code is bytes 15 to 17, and
				// the PCS is byte 19 onward.
				softwarePartNumber = new String(Arrays.copyOfRange(packet.payload, 2, 11), ParsingSettings.getCharset());
				softwarePcs = new String(Arrays.copyOfRange(packet.payload, 19, packet.payload.length), ParsingSettings.getCharset());

				String SW_PCS_type = new String(Arrays.copyOfRange(packet.payload, 15, 18), ParsingSettings.getCharset());

				softwarePcs = softwarePcs.concat(" " + getPCSTypeString(SW_PCS_type));
			} else if (packet.fail) {
				return SoftwareInformation.EMPTY;
			}
		}

		return new SoftwareInformation(true, softwarePcs, softwarePartNumber);
	}

	/**
	 * "PCS" gives an empty label and the four known codes map to words. Any other value is wrapped
	 * in parentheses, e.g. "RC1" becomes "(RC1)".
	 */
	public static String getPCSTypeString(String SW_PCS_type) {

		if (Objects.equals(SW_PCS_type, "TST"))
			return "(TEST)";

		else if (Objects.equals(SW_PCS_type, "TMP"))
			return "(TEMP)";

		else if (Objects.equals(SW_PCS_type, "BET"))
			return "(BETA)";

		else if (Objects.equals(SW_PCS_type, "DBG"))
			return "(DEBUG)";

		else if (!Objects.equals(SW_PCS_type, "PCS"))
			return "(" + SW_PCS_type + ")";

		return "";

	}

}
