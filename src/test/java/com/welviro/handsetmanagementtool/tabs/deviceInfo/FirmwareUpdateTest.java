package com.welviro.handsetmanagementtool.tabs.deviceInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;
import com.welviro.handsetmanagementtool.frame.StatusView;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
			assertEquals("18CA", softwarePcs(DeviceInfoTest.read(tab)));
			chooseFirmware(tab, "1422 5100 R1 PCS 18CB");

			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			String done = Ui.dialog();
			assertTrue(done.contains("Handset firmware successfully updated."), done);
			JButton abort = Ui.button(Ui.start(), "Abort");
			Ui.waitFor(() -> !abort.isEnabled(), "abort disabled");

			assertEquals("18CB", softwarePcs(DeviceInfoTest.read(tab)));
		}
	}

	@Test
	void updateFirmwareRefusesAFileForAnotherHandsetSeries() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(DeviceInfoTest.TAB);
			chooseFirmware(tab, "1422 5110 R1 PCS 18CA");

			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			String refused = Ui.dialog();
			assertTrue(refused.contains("SW Part Number of file does not match connected handset.\n"
					+ "Firmware file is for handset series: 72x2\nConnected handset: 7742"), refused);
		}
	}

	@Test
	void abortStopsARunningUpdate() throws Exception {
		try (StandIn device = StandIn.start()) {
			Ui.start();
			Container tab = Ui.tab(DeviceInfoTest.TAB);
			chooseFirmware(tab, "1422 5100 R1 PCS 18CB");
			StatusView status = Ui.find(Ui.start(), StatusView.class, v -> true);
			JButton abort = Ui.button(status, "Abort");
			JLabel statusText = Ui.find(status, JLabel.class, l -> true);

			// the user aborts as soon as Abort is enabled, while the tool is still detecting the handset
			Ui.onEdt(() -> {
				abort.addPropertyChangeListener("enabled", new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent event) {
						if (abort.isEnabled()) {
							abort.removePropertyChangeListener("enabled", this);
							SwingUtilities.invokeLater(abort::doClick);
						}
					}
				});
				return null;
			});
			Ui.click(tab, "Update firmware in handset");
			continueUpdate();
			Ui.waitFor(() -> !abort.isEnabled() && "Idle".equals(statusText.getText()), "update aborted");

			// an update that went on would end with a dialog within these seconds
			Thread.sleep(3000);
			assertNull(Ui.openDialog(JOptionPane.class));
			assertEquals("Idle", statusText.getText());
			assertEquals("18CA", softwarePcs(DeviceInfoTest.read(tab)));
		}
	}

	/**
	 * Answers "Yes" to the warning once it has settled: JOptionPane resets its value when its "shown" event is handled,
	 * which undoes a click made before.
	 */
	private static void continueUpdate() throws Exception {
		Ui.waitFor(() -> Ui.openDialog(JOptionPane.class) != null, "the warning");
		Thread.sleep(300);
		assertTrue(Ui.dialog("Yes").contains("While updating the firmware"));
	}

	private void chooseFirmware(Container tab, String swPnPcs) throws Exception {
		Ui.click(tab, "Choose firmware file");
		Ui.chooseFile(DeviceInfoTest.firmware(dir, "firmware.bin", swPnPcs, 2));
		FirmwareUpdateView view = Ui.find(tab, FirmwareUpdateView.class, v -> true);
		Ui.waitFor(() -> DeviceInfoTest.labels(view).containsAll(List.of(swPnPcs.substring(0, 9), swPnPcs.substring(17))), "file chosen");
	}

	private static String softwarePcs(List<String> deviceInfo) {
		return deviceInfo.get(deviceInfo.indexOf("SW PCS:") + 1);
	}
}
