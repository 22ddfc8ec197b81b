/*
 * Drives the Device Info and Firmware Update tab. It reads device info from a StandIn device and
 * from a locked one, and it chooses firmware files. Test files are built as the tests run:
 * firmware() writes a raw image with the SW part number and PCS at 0x1000, and hsx() turns the
 * first 0x1020 bytes of such an image into Intel HEX. read(), labels(), firmware() and TAB are
 * shared with FirmwareUpdateTest.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;

import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeviceInfoTest {

	static final String TAB = "Device Info and Firmware Update";

	@TempDir
	Path dir;

	@Test
	void readFromHandsetShowsTheDeviceInfo() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(TAB);

			// Labels come in pairs, a caption and then its value, in the view's order.
			assertEquals(Arrays.asList("Product Name:", "Welviro 7742", "Model Number:", "7742", "IPEI:", "04660 0354185",
					"Hardware PCS:", "R1A", "SW Part Number:", "1422 5100", "SW PCS:", "18CA", "P-ID:", "7742000123"), read(tab));
		}
	}

	@Test
	void readFromALockedHandsetSaysHandsetLockedAndFillsNothing() throws Exception {
		try (StandIn device = StandIn.start("--locked")) {
			Ui.start();
			Container tab = Ui.tab(TAB);
			// Taken before the click, so the check can show that the locked read filled nothing.
			List<String> before = deviceInfo(tab);

			Ui.click(tab, "Read from handset");

			String popup = Ui.dialog();
			assertTrue(popup.startsWith("Handset Locked"), popup);
			assertTrue(popup.contains("Please unlock the handset"), popup);
			assertEquals(before, deviceInfo(tab));
		}
	}

	@Test
	void chooseFirmwareFileShowsTheHsxFileAndRefusesAnOverTheAirImage() throws Exception {
		Ui.start();
		Container tab = Ui.tab(TAB);
		FirmwareUpdateView view = Ui.find(tab, FirmwareUpdateView.class, v -> true);
		JTextField fileName = Ui.find(view, JTextField.class, f -> true);

		Ui.click(tab, "Choose firmware file");
		// A raw image must be refused; nothing visible changes, so the test sleeps and then checks
		// that neither the file name nor PCS 18CB appears.
		Ui.chooseFile(firmware(dir, "handset-over-the-air.bin", "1422 5100 R1 PCS 18CB", 1));
		Thread.sleep(500);
		assertNotEquals("handset-over-the-air.bin", Ui.onEdt(fileName::getText));
		assertFalse(Ui.onEdt(() -> labels(view)).contains("18CB"));

		Ui.click(tab, "Choose firmware file");
		Ui.chooseFile(hsx(dir.resolve("7742.hsx"), "1422 5100 R1 PCS 18CA"));
		Ui.waitFor(() -> "7742.hsx".equals(fileName.getText()), "file name");
		// From the header the view shows the part number and PCS, plus a list of handset series
		// and three pictures 100 pixels high.
		Ui.waitFor(() -> labels(view).containsAll(Arrays.asList("1422 5100", "18CA", "75x2, 76x2, 77x2")), "file info");
		List<Icon> pictures = Ui.onEdt(() -> Ui.findAll(view, JLabel.class, l -> l.getIcon() != null).stream()
				.map(JLabel::getIcon).collect(Collectors.toList()));
		assertEquals(3, pictures.size());
		assertTrue(pictures.stream().allMatch(p -> p.getIconHeight() == 100), "handset pictures");

		// a record with a checksum error: the file is not taken
		Path broken = dir.resolve("broken.hsx");
		// Inserts a record with a wrong checksum before the end record: the bytes 00, 00, 00, 05
		// sum to 5, so the checksum would have to be FB, not FF.
		Files.writeString(broken, Files.readString(dir.resolve("7742.hsx")).replace(":00000001FF", ":00000005FF\r\n:00000001FF"));
		Ui.click(tab, "Choose firmware file");
		Ui.chooseFile(broken.toFile());
		Thread.sleep(500);
		// A refused file leaves the earlier choice in place.
		assertEquals("7742.hsx", Ui.onEdt(fileName::getText));
	}

	/**
	 * A raw firmware image of 32 KiB blocks with the SW part number and PCS at 0x1000.
	 */
	static File firmware(Path dir, String name, String swPnPcs, int blocks) throws Exception {
		// Blocks of 0x8000 bytes, so 2 blocks give 65536 bytes.
		byte[] image = new byte[blocks * 0x8000];
		for (int i = 0; i < image.length; i++) {
			// Each byte holds the low byte of its offset, a ramp that repeats every 256 bytes.
			image[i] = (byte) i;
		}
		byte[] header = swPnPcs.getBytes(StandardCharsets.ISO_8859_1);
		// The header overwrites the ramp at 0x1000; "1422 5100 R1 PCS 18CA" is 21 bytes and ends
		// at 0x1014.
		System.arraycopy(header, 0, image, 0x1000, header.length);
		return Files.write(dir.resolve(name), image).toFile();
	}

	/**
	 * The same image as Intel HEX from 0xF0000, the handset's flash start, up to just past the header.
	 */
	private static File hsx(Path file, String swPnPcs) throws Exception {
		// 0x1020 bytes make 129 records of 32 bytes and cover a header of up to 32 bytes at
		// 0x1000.
		byte[] image = Arrays.copyOf(Files.readAllBytes(firmware(file.getParent(), "image.bin", swPnPcs, 1).toPath()), 0x1020);
		// An Intel HEX extended linear address record, which sets the upper address bits for the
		// data records that follow.
		StringBuilder hex = new StringBuilder(":02000004000FEB\r\n");
		for (int address = 0; address < image.length; address += 32) {
			// The checksum covers the byte count 0x20, both address bytes, record type 0 and the
			// data; the record at 0x1000 starts from 32 + 0x10 + 0 = 48.
			int sum = 32 + (address >> 8) + (address & 0xFF);
			hex.append(String.format(":20%04X00", address));
			for (int i = 0; i < 32; i++) {
				hex.append(String.format("%02X", image[address + i]));
				sum += image[address + i] & 0xFF;
			}
			// Two's complement of the low byte, so all bytes of a record sum to 0 modulo 256.
			hex.append(String.format("%02X\r\n", -sum & 0xFF));
		}
		// The end-of-file record.
		hex.append(":00000001FF\r\n");
		return Files.write(file, hex.toString().getBytes(StandardCharsets.US_ASCII)).toFile();
	}

	/**
	 * Clicks "Read from handset" and returns the device info shown once the read is over (the button is disabled meanwhile).
	 */
	static List<String> read(Container tab) throws Exception {
		JButton read = Ui.button(tab, "Read from handset");
		// Counts changes of "enabled": the click turns the button off and then on again, so two
		// changes mean the read is over.
		AtomicInteger changes = new AtomicInteger();
		PropertyChangeListener listener = event -> changes.incrementAndGet();
		Ui.onEdt(() -> {
			read.addPropertyChangeListener("enabled", listener);
			return null;
		});
		Ui.click(read);
		Ui.waitFor(() -> changes.get() == 2, "read over");
		// Removed, so a later read on the same button counts from zero with a fresh listener.
		read.removePropertyChangeListener("enabled", listener);
		return deviceInfo(tab);
	}

	private static List<String> deviceInfo(Container tab) throws Exception {
		return Ui.onEdt(() -> labels(Ui.find(tab, DeviceInfoView.class, v -> true)));
	}

	static List<String> labels(Container view) {
		// Labels with null or empty text are left out.
		return Ui.findAll(view, JLabel.class, l -> l.getText() != null && !l.getText().isEmpty()).stream()
				.map(JLabel::getText).collect(Collectors.toList());
	}
}
