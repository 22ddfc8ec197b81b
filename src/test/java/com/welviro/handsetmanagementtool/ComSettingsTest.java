/*
 * Drives the COM port panel against a simulated handset and against a pseudo-terminal where
 * nothing answers, checking the detection dialog and that ports end up closed.
 */
package com.welviro.handsetmanagementtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class ComSettingsTest {

	@Test
	void testDetectsTheHandsetAndReleaseClosesAnOpenPort() throws Exception {
		// The StandIn device process starts before the program, so Ui.start finds its port listed
		// and selects it.
		try (StandIn device = StandIn.start()) {
			JFrame frame = Ui.start();
			assertEquals(StandIn.PORT, ComSettings.getComSelected());

			Ui.click(frame, "Test");
			String info = Ui.dialog();
			// The test dialog text must report the port as working and name the detected handset.
			assertTrue(info.contains("Comport OK.\nDetected handset: "), info);
			assertEquals("PP7_7742", Handsets.getSelectedHandset().name());

			// a legacy job that leaves the port open
			boolean opened = Ui.onEdt(ComSettings::openComport);
			assertTrue(opened);
			JButton release = Ui.button(frame, "Release");
			assertTrue(release.isEnabled());
			Ui.click(release);
			// Closing and disabling are awaited, not assumed to happen within the click.
			Ui.waitFor(() -> !ComSettings.serialPort.isOpened(), "port closed");
			Ui.waitFor(() -> !release.isEnabled(), "release disabled");
		}
	}

	@Test
	void testWithNoDeviceAnsweringReportsThatNoHandsetIsDetected() throws Exception {
		// socat links one end of a pseudo-terminal pair at PORT and leaves the other end silent,
		// so the port exists but no handset replies.
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + StandIn.PORT, "pty,raw,echo=0").start();
		try {
			Ui.waitFor(() -> new File(StandIn.PORT).exists(), "socat");
			JFrame frame = Ui.start();
			Ui.click(frame, "Refresh");
			// An empty Swing task flushes work that Refresh queued before the port is picked.
			Ui.onEdt(() -> null);
			// selectPort throws if the refreshed list lacks PORT.
			Ui.selectPort(StandIn.PORT);

			Ui.click(frame, "Test");
			Ui.waitFor(() -> Ui.openDialog(JOptionPane.class) != null, "error dialog");
			// The error dialog holds a button whose text contains 0203; clicking it opens the
			// troubleshooting text dialog.
			JButton codeLink = Ui.find(Ui.openDialog(JOptionPane.class), JButton.class, b -> b.getText().contains("0203"));
			Ui.click(codeLink);
			Ui.waitFor(() -> Ui.openDialog(JTextArea.class) != null, "troubleshooting dialog");
			// Ui.dialog reads the newest dialog first, so the troubleshooting text comes before
			// the error dialog underneath it.
			String wiki = Ui.dialog();
			assertTrue(wiki.contains("Troubleshooting:"), wiki);
			String error = Ui.dialog();
			assertTrue(error.contains("Unable to detect connected handset."), error);
			// A failed detection must not leave the port open.
			assertFalse(ComSettings.serialPort.isOpened());
		} finally {
			// Runs even when an assertion fails, so socat does not outlive the test.
			socat.destroy();
			socat.waitFor();
		}
	}
}
