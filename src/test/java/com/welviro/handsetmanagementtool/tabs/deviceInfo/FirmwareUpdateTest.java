/*
 * Updates the handset's firmware through the Device Info and Firmware Update tab, with one StandIn
 * device per test. Each test picks a raw image built by DeviceInfoTest.firmware(), clicks "Update
 * firmware in handset" and confirms the warning through continueUpdate(). The SW PCS read before
 * and after shows whether the image was programmed: 18CA becomes 18CB after a full update and
 * stays 18CA after an abort.
 */
package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;
import com.welviro.handsetmanagementtool.frame.StatusView;

import java.awt.Container;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FirmwareUpdateTest {

	@TempDir
	Path dir;

	@Test
	void updateFirmwareProgramsTheFileIntoTheHandset() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(DeviceInfoTest.TAB);
			// Starting from PCS 18CA lets the later read prove the change to 18CB.
			assertEquals("18CA", softwarePcs(DeviceInfoTest.read(tab)));
			chooseFirmware(tab, "1422 5100 R1 PCS 18CB", 2);

			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			String done = Ui.dialog();
			assertTrue(done.contains("Handset firmware successfully updated."), done);
			JButton abort = Ui.button(Ui.start(), "Abort");
			// The Abort button turning off marks the end of the update.
			Ui.waitFor(() -> !abort.isEnabled(), "abort disabled");

			assertEquals("18CB", softwarePcs(DeviceInfoTest.read(tab)));
		}
	}

	@Test
	void updateFirmwareRefusesAFileForAnotherHandsetSeries() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(DeviceInfoTest.TAB);
			// Part number 1422 5110 differs from the handset's 1422 5100, and the refusal names
			// the file's series, 72x2, and the connected model, 7742.
			chooseFirmware(tab, "1422 5110 R1 PCS 18CA", 2);

			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			String refused = Ui.dialog();
			assertTrue(refused.contains("SW Part Number of file does not match connected handset.\n"
					+ "Firmware file is for handset series: 72x2\nConnected handset: 7742"), refused);
		}
	}

	@Test
	void abortMidwayStopsTheUpdate() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(DeviceInfoTest.TAB);
			// Ten blocks, so the update runs long enough to be aborted after three.
			chooseFirmware(tab, "1422 5100 R1 PCS 18CB", 10);
			StatusView status = Ui.find(Ui.start(), StatusView.class, v -> true);
			JButton abort = Ui.button(status, "Abort");
			JLabel statusText = Ui.find(status, JLabel.class, l -> true);
			JProgressBar progress = Ui.find(status, JProgressBar.class, b -> true);

			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			Ui.waitFor(() -> "Uploading firmware to handset...".equals(statusText.getText()) && progress.getValue() >= 3,
					"three blocks written");
			Ui.click(abort);
			Ui.waitFor(() -> !abort.isEnabled() && "Idle".equals(statusText.getText()), "update aborted");

			// the stand-in's bootloader goes back to the firmware after 3 s without a byte; an update that went
			// on would have ended with a dialog by then
			Thread.sleep(4_000);
			// No dialog after the bootloader's timeout shows that the update stopped instead of
			// finishing.
			assertNull(Ui.openDialog(JOptionPane.class));
			assertEquals("Idle", statusText.getText());

			// the bootloader's answer to the block it was writing at the abort waits in the port, and a read may fail
			// on it with a port error; the user reads again
			DeviceInfoTest.read(tab);
			// Waits up to 20 × 100 ms = 2 s for a possible error dialog; no dialog is also
			// accepted.
			for (int i = 0; i < 20 && Ui.openDialog(JOptionPane.class) == null; i++) {
				Thread.sleep(100);
			}
			if (Ui.openDialog(JOptionPane.class) != null) {
				String error = Ui.dialog();
				assertTrue(error.contains("Comport error"), error);
			}
			// The firmware keeps its old PCS, 18CA.
			assertEquals("18CA", softwarePcs(DeviceInfoTest.read(tab)));
		}
	}

	private static void continueUpdate() throws Exception {
		assertTrue(Ui.dialog("Yes").contains("While updating the firmware"));
	}

	private void chooseFirmware(Container tab, String swPnPcs, int blocks) throws Exception {
		Ui.click(tab, "Choose firmware file");
		Ui.chooseFile(DeviceInfoTest.firmware(dir, "firmware.bin", swPnPcs, blocks));
		FirmwareUpdateView view = Ui.find(tab, FirmwareUpdateView.class, v -> true);
		// Waits for the file's part number and PCS: "1422 5100 R1 PCS 18CB" gives substring(0, 9)
		// "1422 5100" and substring(17) "18CB".
		Ui.waitFor(() -> DeviceInfoTest.labels(view).containsAll(List.of(swPnPcs.substring(0, 9), swPnPcs.substring(17))), "file chosen");
	}

	private static String softwarePcs(List<String> deviceInfo) {
		// The value follows its caption: in the list DeviceInfoTest reads, "SW PCS:" is at index
		// 10 and "18CA" at 11.
		return deviceInfo.get(deviceInfo.indexOf("SW PCS:") + 1);
	}
}
