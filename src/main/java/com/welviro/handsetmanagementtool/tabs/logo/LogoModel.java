/*
 * Moves the standby text and the logo between the view model and an attached handset over the
 * serial port, and between the view model and backup files through the resource manager. Each
 * handset transfer runs synchronously. It publishes Busy.START, opens the port and exchanges the
 * standby text first and then the logo. On a failed exchange it closes the port and publishes
 * Busy.ERROR before returning. Logo pixels travel as 16-bit 5-6-5 values in 80-byte blocks and are
 * laid out row by row on a 128-pixel-wide image. Image files loaded from disk become the custom
 * logo, and the view model's scale and stretch options are then applied to them.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.google.common.base.Strings;
import com.google.common.primitives.Bytes;
import com.welviro.common.Convert;
import com.welviro.handsetmanagementtool.ComSettings;
import com.welviro.handsetmanagementtool.ErrorCode;
import com.welviro.handsetmanagementtool.Handsets;
import com.welviro.handsetmanagementtool.MessageDialog;
import com.welviro.handsetmanagementtool.SerTypePacket;
import com.welviro.handsetmanagementtool.frame.Busy;
import com.welviro.handsetmanagementtool.frame.BusyHandler;
import com.welviro.handsetmanagementtool.frame.StatusModel;
import com.welviro.handsetmanagementtool.frame.StatusUpdate;
import com.welviro.handsetmanagementtool.model.AbstractByteModel;
import com.welviro.handsetmanagementtool.rewrite.Handset;
import com.welviro.handsetmanagementtool.rewrite.HandsetCommunication;
import com.welviro.handsetmanagementtool.rewrite.SoftwareInformation;
import com.welviro.handsetmanagementtool.rewrite.StandbyTextLoadResult;
import com.welviro.handsetmanagementtool.utils.FileLoadResult;
import com.welviro.serial.parser.ParsingSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoModel extends AbstractByteModel {

	private static final Logger LOGGER = LoggerFactory.getLogger(LogoModel.class);

	private final LogoResourceManager resourceManager;
	private final LogoViewModel viewModel;

	@Inject
	public LogoModel(
			BusyHandler busyHandler,
			LogoViewModel viewModel,
			StatusModel statusModel, LogoResourceManager resourceManager) {
		super(busyHandler, statusModel);

		this.viewModel = viewModel;
		this.resourceManager = resourceManager;
	}

	/**
	 * Both saves are attempted even if the logo save fails, and the result reports each one
	 * separately.
	 */
	public LogoBackupResult saveLogoAndStandbyText(File logoFile, File standbyFile) {
		boolean logoSuccess = resourceManager.saveLogoToFile(logoFile, viewModel.getLogo(), viewModel.defaultLogo.getValue());
		boolean standbySuccess = resourceManager.saveStandbyTextToFile(standbyFile, viewModel.standbyText.getValue());
		// The result constructor takes the standby flag first, which is the reverse of the order
		// of the saves above.
		return new LogoBackupResult(standbySuccess, logoSuccess);
	}

	/**
	 * Both files are loaded even when the first load fails, and both outcomes are wrapped
	 * together.
	 */
	public LogoRestoreResult loadLogoAndStandbyText(File logoFile, File standbyFile) {
		LogoLoadResult logoResult = resourceManager.loadLogoFromBackupFile(logoFile, true);
		StandbyTextLoadResult standbyResult = resourceManager.loadStandbyTextFromFile(standbyFile, true);
		return new LogoRestoreResult(logoResult, standbyResult);
	}

	/***
	 * Reads the standby text and the logo from the attached handset to the app.
	 */
	@Override
	public void readFromHandset() {
		byte[] readLogoText;
		SerTypePacket packet = new SerTypePacket();
		// The 15360 bytes of 16-bit pixels hold 7680 pixels. At 128 pixels per row that fills 60
		// rows, and at 80 bytes per block the logo takes 192 blocks.
		int logoMaxBytes = 15360;
		int bytesPerBlock = 80;
		getBusyHandler().publisher.onNext(Busy.START);
		// jj starts at -1 because the pixel loop advances the column before writing, so the first
		// pixel lands at column 0.
		int logoBlocks, ii, jj = -1, kk = 0, logoBlockCount;
		int pixelRGB, pixelRGBConverted;
		// If the port cannot be opened, nothing is exchanged and the method falls through to IDLE
		// and END with no error dialog.
		if (ComSettings.openComport()) {
			statusUpdate().onNext(StatusUpdate.of(-1, -1, "Reading standby text from handset..."));
			ComSettings.clearReadBuffer();
			ComSettings.buildAndSendPacket((byte) 2, new byte[]{93, 89});// '[', 'Y'
			readLogoText = ComSettings.readPacketFromCom(-1, false);
			// A reply shorter than 5 bytes, or whose second byte is not 1, counts as a failed
			// read.
			if (readLogoText.length < 5 || readLogoText[1] != 1) {
				MessageDialog.error(2305, "Unable to read data from handset.");
				ComSettings.closeComport();
				getBusyHandler().publisher.onNext(Busy.ERROR);
				statusUpdate().onNext(StatusUpdate.IDLE);
				return;
			}
			// The text runs from byte 4 up to two bytes before the end; for example, a 12-byte
			// reply yields 6 text bytes.
			String standbyText = new String(
					Arrays.copyOfRange(readLogoText, 4, readLogoText.length - 2),
					ParsingSettings.getCharset());
			// If the handset reports the built-in default text (compared ignoring case), default
			// mode is selected and the editable text is cleared instead of showing that text.
			if (standbyText.equalsIgnoreCase("Welviro")) {
				viewModel.customStandbyText.onNext(false);
				viewModel.defaultStandbyText.onNext(true);
				viewModel.standbyText.onNext("");
				viewModel.setTextField("");
			} else {
				viewModel.customStandbyText.onNext(true);
				viewModel.defaultStandbyText.onNext(false);
				viewModel.standbyText.onNext(standbyText);
				viewModel.setTextField(standbyText);
			}
			// The read buffer is emptied before each request so that a leftover reply is not read
			// as the answer.
			ComSettings.clearReadBuffer();
			ComSettings.buildAndSendPacket((byte) 2, new byte[]{93, 88});// '[', 'X'
			readLogoText = ComSettings.readPacketFromCom(-1, false);
			if (readLogoText.length < 5 || readLogoText[1] != 1) {
				MessageDialog.error(0x802, "Unable to read data from handset.");
				ComSettings.closeComport();
				getBusyHandler().publisher.onNext(Busy.ERROR);
				statusUpdate().onNext(StatusUpdate.IDLE);
				return;
			}
			// If byte 4 of the logo reply is 1, the default logo is in use, so the stored custom
			// image is cleared and no pixels are fetched.
			if (readLogoText[4] == 1) {
				viewModel.defaultLogo.onNext(true);
				viewModel.customLogo.onNext(false);
				viewModel.getLogo().clearCustomLogo();
			} else {
				// Otherwise the software version is read and checked against command 101, the same
				// value as the 'e' used for the block reads below.
				SoftwareInformation swInfo = HandsetCommunication.readSWPNPCS();
				if (swInfo.isInvalid()) {
					ComSettings.closeComport();
					getBusyHandler().publisher.onNext(Busy.ERROR);
					return;
				}
				if (Handsets.getSelectedHandset().getCommandSupported((byte) 101, swInfo.getSoftwarePcs())) {
					viewModel.customLogo.onNext(true);
					viewModel.defaultLogo.onNext(false);
					viewModel.getLogo().initCustomLogo();
					logoBlocks = logoMaxBytes / bytesPerBlock;
					statusUpdate().onNext(StatusUpdate.of(0, logoBlocks, "Reading logo from handset..."));
					for (logoBlockCount = 0; logoBlockCount < logoBlocks; logoBlockCount++) {
						// Each block is requested by its index byte, from 0 to 191; a failed
						// exchange ends the whole read.
						if (!packet.writeReadComport((byte) 'e',
								new byte[]{(byte) logoBlockCount},
								2049)) {
							ComSettings.closeComport();
							getBusyHandler().publisher.onNext(Busy.ERROR);
							statusUpdate().onNext(StatusUpdate.IDLE);
							return;
						}
						// Pixel bytes start at payload offset 2 with the low byte first, which
						// gives 40 pixels per block.
						for (ii = 0; ii < bytesPerBlock; ii += 2) {
							pixelRGB = Convert.toUnsignedInteger(packet.payload[2 + ii]) |
									(Convert.toUnsignedInteger(packet.payload[2 + ii + 1]) << 8);
							// Expands 5-6-5 into 24-bit RGB by shifting each field to the top of
							// its 8-bit channel; for example, 0xFFFF becomes 0xF8FCF8.
							pixelRGBConverted = ((pixelRGB & 0xF800) << 8) |
									((pixelRGB & 0x07E0) << 5) |
									((pixelRGB & 0x001F) << 3);
							jj++;
							// The column wraps after 127 and moves to the next row; the last pixel
							// of block 191 lands on row 59.
							if (jj > 127) {
								jj = 0;
								kk++;
							}
							viewModel.getLogo().getCustomLogo().setRGB(jj, kk, pixelRGBConverted);
						}
						statusUpdate().onNext(StatusUpdate.of(logoBlockCount + 1, logoBlocks, "Reading logo from handset..."));
					}
					// The pixels just read become the editable copy, and the scale and stretch
					// options are applied to it before the home-screen preview is rebuilt and
					// published.
					viewModel.getLogo().setCustomLogoEdit(viewModel.getLogo().getCustomLogo());
					if (viewModel.scaleLogo.getValue())
						viewModel.getLogo().scaleCustomLogoEdit();
					if (viewModel.stretchLogo.getValue())
						viewModel.getLogo().stretchCustomLogoEdit();
					viewModel.getLogo().updateCustomLogoHomeScreen();
					viewModel.custom.onNext(viewModel.getLogo().getCustomLogoHomeScreen());
				} else {
					// The custom-logo flag is set even though no pixels were read, and the method
					// still finishes with END.
					viewModel.customLogo.onNext(true);
					viewModel.defaultLogo.onNext(false);
					MessageDialog.info("Reading custom logo is not supported by\nhandset " + Handsets.getSelectedHandsetName() + " with current SW PCS " + swInfo.getSoftwarePcs() + ".\nHandset must have at least SW PCS 15RA.");
				}
			}
			ComSettings.closeComport();
		}
		statusUpdate().onNext(StatusUpdate.IDLE);
		getBusyHandler().publisher.onNext(Busy.END);
	}

	/***
	 * Writes the standby text and the logo from the app to the attached handset.
	 */
	@Override
	public void writeToHandset() {
		byte[] writeStandbyText, readStandbytText, writeLogo, readLogo;
		SerTypePacket packet = new SerTypePacket();
		int logoMaxBytes = 15360;
		int logoBlocks, bytesPerBlock = 80;
		int ii, jj = 0, kk = 0, logoBlockCount;
		int pixelRGB = 0, pixelRGBConverted = 0;
		byte checksum = 0;

		// Stack frame 1 is the frame of this method itself.
		LOGGER.debug("calling busy start at {}", Thread.currentThread().getStackTrace()[1]);
		getBusyHandler().publisher.onNext(Busy.START);

		// If the port fails to open, the method skips straight to IDLE and END.
		if (ComSettings.openComport()) {
			if (viewModel.defaultStandbyText.getValue()) {
				// The default standby text is sent as a fixed command ending in a zero terminator.
				writeStandbyText = new byte[]{'[', 'U', 'W', 'e', 'l', 'v', 'i', 'r', 'o', 0};
			} else {
				if (Strings.isNullOrEmpty(viewModel.standbyText.getValue())) {
					MessageDialog.error(2307, "Custom standby text cannot be empty.");// custom text cannot be empty
					ComSettings.closeComport();
					getBusyHandler().publisher.onNext(Busy.ERROR);
					statusUpdate().onNext(StatusUpdate.IDLE);
					return;
				}
				// Text longer than 12 characters is cut to its first 11, so a 15-character text
				// becomes 11 characters; a text of exactly 12 characters is kept whole.
				if (viewModel.standbyText.getValue().length() > 12) {
					viewModel.standbyText.onNext(viewModel.standbyText.getValue().substring(0, 11));
				}
				// The buffer holds the two-byte command prefix, the text and a zero terminator, so
				// 5 characters give an 8-byte buffer.
				writeStandbyText = new byte[2 + viewModel.standbyText.getValue().length() + 1];
				writeStandbyText[0] = '[';
				writeStandbyText[1] = 'U';
				byte[] bytefromChar = viewModel.standbyText.getValue().getBytes(ParsingSettings.getCharset());
				if (bytefromChar == null) {
					MessageDialog.error(2306, "Unable to write data to handset.");// unable to write handset
					ComSettings.closeComport();
					getBusyHandler().publisher.onNext(Busy.ERROR);
					statusUpdate().onNext(StatusUpdate.IDLE);
					return;
				}
				// Copies as many bytes as the text has characters, which matches the buffer size
				// computed above.
				System.arraycopy(bytefromChar, 0, writeStandbyText, 2, viewModel.standbyText.getValue().length());
				writeStandbyText[writeStandbyText.length - 1] = 0;
			}
			ComSettings.buildAndSendPacket((byte) 2, writeStandbyText);
			// Waits 200 ms before reading the reply; if the wait is interrupted, the interrupt
			// flag is restored and the read goes ahead at once.
			try {
				TimeUnit.MILLISECONDS.sleep(200);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
			readStandbytText = ComSettings.readPacketFromCom(-1, false);
			// Here success is judged by byte 4 of the reply being 1, not by byte 1 as on the read
			// path.
			if (readStandbytText.length < 5 || readStandbytText[4] != 1) {
				MessageDialog.error(2306, "Unable to write data to handset.");// unable to write data to handset
				ComSettings.closeComport();
				getBusyHandler().publisher.onNext(Busy.ERROR);
				statusUpdate().onNext(StatusUpdate.IDLE);
				return;
			}
			if (viewModel.defaultLogo.getValue()) {
				ComSettings.clearReadBuffer();
				// The default logo is restored with a separate command on the BUTTERFLY handset,
				// which is checked by reply byte 4; other handsets go through the packet helper
				// and its fail flag.
				if (Handsets.getSelectedHandset() == Handset.BUTTERFLY) {
					ComSettings.buildAndSendPacket((byte) 2, new byte[]{'[', 'T', 1});
					readLogo = ComSettings.readPacketFromCom(-1, false);
					if (readLogo.length < 5 || readLogo[4] != 1) {
						MessageDialog.error(0x804, "Unable to write data to handset.");// unable to write data to handset
						ComSettings.closeComport();
						getBusyHandler().publisher.onNext(Busy.ERROR);
						statusUpdate().onNext(StatusUpdate.IDLE);
						return;
					}
				} else {
					packet.writeReadComport((byte) 'X', new byte[]{1}, 0x804);
					if (packet.fail) {
						ComSettings.closeComport();
						getBusyHandler().publisher.onNext(Busy.ERROR);
						statusUpdate().onNext(StatusUpdate.IDLE);
						return;
					}
				}
			} else {
				// With no edited custom image there is nothing to send, so the write stops here.
				if (viewModel.getLogo().getCustomLogoEdit() == null) {
					MessageDialog.info("No custom logo has been loaded."); // no logo loded
					ComSettings.closeComport();
					getBusyHandler().publisher.onNext(Busy.ERROR);
					return;
				}
				logoBlocks = logoMaxBytes / bytesPerBlock;
				statusUpdate().onNext(StatusUpdate.of(0, logoBlocks, "Writing logo to handset..."));
				// Each block holds the index byte, a zero byte, 80 pixel bytes and a closing
				// checksum byte, 83 bytes in all.
				writeLogo = new byte[bytesPerBlock + 3];
				for (logoBlockCount = 0; logoBlockCount < logoBlocks; logoBlockCount++) {
					checksum = 0;
					writeLogo[0] = (byte) logoBlockCount;
					writeLogo[1] = 0;
					for (ii = 0; ii < bytesPerBlock; ii++) {
						// Each pixel is fetched twice, once for each output byte; the column
						// advances only after the high byte, so jj starts at 0 here.
						pixelRGB = viewModel.getLogo().getCustomLogoEdit().getRGB(jj, kk);
						// Packs 24-bit RGB into 5-6-5 by keeping the top bits of each channel, the
						// reverse of the read conversion; for example, 0xFFFFFF becomes 0xFFFF.
						pixelRGBConverted = ((pixelRGB & 0xF80000) >> 8) | ((pixelRGB & 0xFC00) >> 5) | ((pixelRGB & 0xF8) >> 3);
						if (ii % 2 == 0) {
							writeLogo[ii + 2] = (byte) (pixelRGBConverted & 0xFF);
						} else {
							writeLogo[ii + 2] = (byte) (pixelRGBConverted >> 8);
							jj++;
						}
						if (jj > 127) {
							jj = 0;
							kk++;
						}
						// The checksum is the XOR of the block's 80 pixel bytes and is reset for
						// every block.
						checksum = (byte) (checksum ^ writeLogo[ii + 2]);
					}
					writeLogo[writeLogo.length - 1] = checksum;
					packet.writeReadComport((byte) 'W', writeLogo, 0x803);
					if (packet.fail) {
						ComSettings.closeComport();
						getBusyHandler().publisher.onNext(Busy.ERROR);
						statusUpdate().onNext(StatusUpdate.IDLE);
						return;
					} else {
						statusUpdate().onNext(StatusUpdate.of(logoBlockCount + 1, logoBlocks, "Writing logo to handset..."));
					}
				}
				// After the last block, the 'X' command is sent with 0; the default-logo branch
				// sends the same command with 1.
				packet.writeReadComport((byte) 'X', new byte[]{0}, 0x805);
				if (packet.fail) {
					ComSettings.closeComport();
					getBusyHandler().publisher.onNext(Busy.ERROR);
					statusUpdate().onNext(StatusUpdate.IDLE);
					return;
				}
			}
			ComSettings.closeComport();
			statusUpdate().onNext(StatusUpdate.of(-1, -1, "Logo and standby text successfully updated"));
		}
		statusUpdate().onNext(StatusUpdate.IDLE);
		LOGGER.debug("calling busy end at {}", Thread.currentThread().getStackTrace()[1]);
		getBusyHandler().publisher.onNext(Busy.END);
	}

	@Override
	public void handleReadFile(FileLoadResult<Byte> fileData) {
		if (!fileData.isValid()) {
			MessageDialog.error(2054, ErrorCode.getErrorCodeWiki(2054));
			return;
		}
		try (ByteArrayInputStream inputStream = new ByteArrayInputStream(Bytes.toArray(fileData.getContent()))) {
			viewModel.getLogo().setCustomLogo(
					ImageIO.read(inputStream));
			viewModel.customLogo.onNext(true);
			viewModel.defaultLogo.onNext(false);
		} catch (IOException e) {
			LOGGER.error("IO Exception: {}", e);
			return;
		}
		viewModel.getLogo().setCustomLogoEdit(viewModel.getLogo().getCustomLogo());
		if (viewModel.scaleLogo.getValue())
			viewModel.getLogo().scaleCustomLogoEdit();
		if (viewModel.stretchLogo.getValue())
			viewModel.getLogo().stretchCustomLogoEdit();
		viewModel.getLogo().updateCustomLogoHomeScreen();
		viewModel.custom.onNext(viewModel.getLogo().getCustomLogoHomeScreen());
	}

	@Override
	public List<Byte> getFileContent() {
		return Collections.emptyList();
	}

	@Override
	public String[] getFileTypes() {
		return new String[]{"gif", "png", "jpg", "bmp", "all"};
	}

	@Override
	public boolean writeBackup() {
		writeToHandset();
		return true;
	}

	@Override
	public boolean readBackup() {
		readFromHandset();
		return true;
	}
}
