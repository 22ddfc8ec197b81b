/*
 * Drives the Message Templates tab the way a user would, through its buttons, file chooser and
 * table, and checks the rows and dialog texts that result. Each test gets the tab from Ui. The
 * helpers work in four ways. load fills the table by writing a temporary .tpl file and loading it
 * through the chooser. write picks a write option and waits for the Read button to go disabled and
 * then enabled again. read waits until the rows equal an expected list. rows reads the first
 * column on the Swing event thread. Tests that talk to a handset open a StandIn in
 * try-with-resources, so it is closed when the test ends.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessageTemplateTest {

	/**
	 * Texts of the two write choices handed to Ui.writeOption; with ADD, a later read lists the
	 * added templates before the ones already on the handset.
	 */
	private static final String ADD = "Add message templates to handset.";
	private static final String OVERWRITE = "Overwrite handset message templates.";

	/**
	 * A fresh directory per test for the generated load files and the saved file.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void startWithTheStandInsPortSelected() throws Exception {
		StandIn.startProgram();
	}

	@Test
	void readOfAHandsetWithoutTemplatesSaysSo() throws Exception {
		try (StandIn device = StandIn.start()) {
			Container tab = open();
			Ui.click(tab, "Read from handset");
			// The informational dialog is checked first, and Ui.dialog is expected to wait for it;
			// only then are the rows compared.
			assertContains("Handset contains no message templates.", Ui.dialog());
			assertEquals(Collections.emptyList(), rows(tab));
		}
	}

	/**
	 * No StandIn here: adding, editing and removing only change the table, so no handset is
	 * involved.
	 */
	@Test
	void addEditAndRemoveChangeTheTable() throws Exception {
		Container tab = open();
		load(tab, "first");
		Ui.click(tab, "Add template");
		// The click's effect reaches the table asynchronously, so the row count is polled rather
		// than read at once.
		Ui.waitFor(() -> rowCount(tab) == 2, "a new row");
		// The added row is appended, so after "first" it sits at index 1.
		edit(tab, 1, "second");
		assertEquals(Arrays.asList("first", "second"), rows(tab));

		// Row 0 ("first") is selected on the event thread, so Remove takes it and leaves only
		// "second".
		Ui.onEdt(() -> {
			table(tab).setRowSelectionInterval(0, 0);
			return null;
		});
		Ui.click(tab, "Remove selected template");
		Ui.waitFor(() -> rowCount(tab) == 1, "a removed row");
		assertEquals(Arrays.asList("second"), rows(tab));
	}

	@Test
	void overwriteAndAddWriteTheTemplatesAndAReadShowsThemInOrder() throws Exception {
		try (StandIn device = StandIn.start()) {
			Container tab = open();
			load(tab, "Call me", "On my way", "In a meeting");
			write(tab, OVERWRITE);
			// Replacing the table with "other" makes sure the following read really refills it
			// from the handset rather than showing what was loaded.
			load(tab, "other");
			read(tab, Arrays.asList("Call me", "On my way", "In a meeting"));

			load(tab, "Yes", "No");
			write(tab, ADD);
			// Expected order after Add: the two new templates first, then the three already
			// written.
			read(tab, Arrays.asList("Yes", "No", "Call me", "On my way", "In a meeting"));
		}
	}

	@Test
	void invalidTemplatesStopTheWriteWithTheirMessage() throws Exception {
		try (StandIn device = StandIn.start()) {
			Container tab = open();
			load(tab, "kept");
			// One template ("kept") is written first, so 19 of the 20 entries are free for the
			// capacity check below.
			write(tab, OVERWRITE);

			load(tab);
			// An empty load file gives an empty table; the write then stops before sending
			// anything.
			assertContains("No message templates to add.", failedWrite(tab, ADD));

			load(tab, "fine", "");
			// The double space is the empty template's text inserted between "template" and "is".
			assertContains("Message template  is empty.", failedWrite(tab, OVERWRITE));

			// 181 characters is one more than the 180 the message allows.
			String tooLong = "x".repeat(181);
			load(tab, tooLong);
			assertContains("Message template " + tooLong + " is too long.<br>Message templates cannot contain more than 180 characters.",
					failedWrite(tab, OVERWRITE));

			load(tab, IntStream.rangeClosed(1, 20).mapToObj(i -> "t" + i).toArray(String[]::new));
			// 20 templates against 20 - 1 = 19 free entries must be refused.
			assertContains("7742 handset can only contain 20 message templates.<br>19 template entries are currently free.", failedWrite(tab, ADD));

			// After all four refused writes, the handset still holds only "kept".
			read(tab, Arrays.asList("kept"));
		}
	}

	@Test
	void saveThenLoadGivesTheSameList() throws Exception {
		Container tab = open();
		// The second template holds non-ASCII letters, which load writes in ISO-8859-1, to check
		// that they survive the round trip.
		List<String> templates = Arrays.asList("Call me", "Å bientôt", "In a meeting");
		load(tab, templates.toArray(new String[0]));
		File file = dir.resolve("saved.tpl").toFile();
		Ui.click(tab, "Save templates to file");
		Ui.chooseFile(file);
		Ui.waitFor(() -> templates.equals(Ui.lines(file)), "the saved file " + templates);

		load(tab, "other");
		// a file highlighted in the chooser, then Cancel: nothing is loaded
		Ui.click(tab, "Load templates from file");
		// Ui.settle returns the dialog holding the file chooser once it is showing.
		JDialog chooser = Ui.settle(JFileChooser.class);
		Ui.onEdt(() -> {
			JFileChooser files = Ui.find(chooser, JFileChooser.class, c -> true);
			files.setSelectedFile(file);
			// A file is highlighted before cancelling, so the check covers a selection that must
			// still be ignored.
			files.cancelSelection();
			return null;
		});
		// When nothing is expected to change there is nothing to wait for, so a fixed pause gives
		// a wrongly loaded file time to appear before the rows are checked.
		Thread.sleep(300);
		assertEquals(Arrays.asList("other"), rows(tab));

		Ui.click(tab, "Load templates from file");
		Ui.chooseFile(file);
		Ui.waitFor(() -> rows(tab).equals(templates), "the loaded templates");
	}

	private static Container open() throws Exception {
		return Ui.tab("Message Templates");
	}

	/**
	 * Loads the templates from a .tpl file, as a user does.
	 */
	private void load(Container tab, String... templates) throws Exception {
		// createTempFile gives a new, unique name on each call, so repeated loads in one test
		// never reuse a file.
		File file = Files.createTempFile(dir, "load", ".tpl").toFile();
		// One template per line; with no templates the file is empty.
		Files.write(file.toPath(), Arrays.asList(templates), StandardCharsets.ISO_8859_1);
		Ui.click(tab, "Load templates from file");
		Ui.chooseFile(file);
		// Waits until the table equals the given list; for an empty list, that means until the
		// table is empty.
		Ui.waitFor(() -> rows(tab).equals(Arrays.asList(templates)), "the loaded templates");
	}

	private static void write(Container tab, String option) throws Exception {
		// The button is looked up before the click so its enabled state can be watched through the
		// whole job.
		JButton read = Ui.button(tab, "Read from handset");
		Ui.click(tab, "Write to handset");
		Ui.writeOption(option);
		// Waiting for the disable first matters: the button is already enabled before the click,
		// so waiting only for enabled could pass before the write has even begun.
		Ui.waitFor(() -> !read.isEnabled(), "the write to start");
		Ui.waitFor(read::isEnabled, "the write to end");
	}

	private static void assertContains(String expected, String text) {
		// The whole text is the failure message, so a wrong dialog shows what it said.
		assertTrue(text.contains(expected), text);
	}

	/**
	 * Writes with the option and returns the text of the one dialog that stops the write.
	 */
	private static String failedWrite(Container tab, String option) throws Exception {
		Ui.click(tab, "Write to handset");
		Ui.writeOption(option);
		String text = Ui.dialog();
		// A refused write must show exactly one popup; any JOptionPane still open after the first
		// one counts as a second.
		assertNull(Ui.openDialog(JOptionPane.class), "a second dialog");
		return text;
	}

	private static void read(Container tab, List<String> expected) throws Exception {
		Ui.click(tab, "Read from handset");
		Ui.waitFor(() -> rows(tab).equals(expected), "the read templates " + expected);
	}

	private static void edit(Container tab, int row, String text) throws Exception {
		Ui.onEdt(() -> {
			JTable table = table(tab);
			// Edits the way a keyboard user does: open the cell editor, set its text, and commit
			// with stopCellEditing so the value reaches the table model.
			table.editCellAt(row, 0);
			((JTextField) table.getEditorComponent()).setText(text);
			table.getCellEditor().stopCellEditing();
			return null;
		});
	}

	private static JTable table(Container tab) {
		// The predicate accepts any JTable, so this relies on the tab holding a single table.
		return Ui.find(tab, JTable.class, t -> true);
	}

	private static int rowCount(Container tab) {
		return rows(tab).size();
	}

	private static List<String> rows(Container tab) {
		try {
			JTable table = table(tab);
			// Reads column 0 of every row on the event thread; checked exceptions are wrapped so
			// this can run inside waitFor lambdas.
			return Ui.onEdt(() -> IntStream.range(0, table.getRowCount()).mapToObj(r -> (String) table.getValueAt(r, 0))
					.collect(Collectors.toList()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
