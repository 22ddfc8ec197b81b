/*
 * Checks the program's start-up from the user's side: the main window and its tabs, and the
 * --java-info command-line mode run in a separate JVM.
 */
package com.welviro.handsetmanagementtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.tabs.helpPage.HelpViewLinkAction;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class AppTest {

	@Test
	void startOpensTheMainWindowWithAllTabs() throws Exception {
		// Ui.start launches the program only once per JVM and returns the same frame on later
		// calls.
		JFrame frame = Ui.start();

		JTabbedPane tabs = Ui.find(frame, JTabbedPane.class, t -> true);
		List<String> names = Ui.onEdt(() -> IntStream.range(0, tabs.getTabCount()).mapToObj(tabs::getTitleAt)
				.collect(Collectors.toList()));
		// Order matters: the titles are compared as a list, tab by tab.
		assertEquals(Arrays.asList("Device Info and Firmware Update", "Phone Book", "Message Templates", "Broadcast Groups",
				"Settings", "Logo and Standby Text", "Backup and Restore", "Repeater", "Help"), names);
		// Ui.button throws when no button has this text, so this line asserts the Refresh button
		// exists.
		Ui.button(frame, "Refresh");
		// A width above zero shows the handset selector panel has been laid out.
		assertTrue(Ui.onEdt(() -> Handsets.handsetSelectorPanel.getWidth() > 0), "handset series shown");
		Ui.find(frame, JLabel.class, l -> "Idle".equals(l.getText()));

		Container help = Ui.tab("Help");
		// The Help tab must show the running JVM's name as a label.
		Ui.find(help, JLabel.class, l -> System.getProperty("java.vm.name").equals(l.getText()));
		List<JButton> links = Ui.findAll(help, JButton.class, b -> b.getAction() instanceof HelpViewLinkAction);
		assertEquals(3, links.size());
	}

	@Test
	void javaInfoPrintsFourLinesAndExits() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Uses the surefire test classpath when set, else this JVM's classpath, so the child
		// process sees App.
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				App.class.getName(), "--java-info").start();
		// Stdout is read to its end before waitFor, so the child cannot block on a full output
		// pipe.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor());
		assertTrue(out.contains("Java version: " + System.getProperty("java.version")), out);
		// Exactly four output lines start with J.
		assertEquals(4, out.lines().filter(l -> l.startsWith("J")).count(), out);
	}
}
