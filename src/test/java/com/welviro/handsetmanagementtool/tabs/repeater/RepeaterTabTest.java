package com.welviro.handsetmanagementtool.tabs.repeater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * One stand-in for the class, started before the program (whose start gives the stand-in time to open its end);
 * the read of its initial state comes first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RepeaterTabTest {

	// ARI, primary sync RPN, primary repeater RPN, alternate sync enabled, alternate sync RPN, alternate repeater RPN
	private static final String[] FIRST = { "10123456704", "5", "133", "true", "7", "199" };
	/**
	 * The alternate values are what those combo boxes hold while the alternate sync is off. enter
	 * still selects them with the box checked, because select refuses a disabled combo box.
	 */
	private static final String[] SECOND = { "17654321030", "200", "9", "false", "Disabled", "" };

	private static StandIn device;

	@BeforeAll
	static void start() throws Exception {
		device = StandIn.start();
		Ui.start();
	}

	@AfterAll
	static void stop() throws Exception {
		device.close();
	}

	@Test
	@Order(1)
	void readShowsTheRepeatersSettingsAndVersions() throws Exception {
		Container tab = Ui.tab("Repeater");
		JLabel hint = Ui.find(tab, JLabel.class, l -> l.getText() != null && l.getText().contains("Press"));
		// FIRST differs from the initial state in every field, so each assertion below shows that
		// the read overwrote it.
		enter(tab, FIRST);

		// Order 1 keeps this read ahead of the tests that write, so these are still the initial
		// values.
		assertEquals(List.of("10000000000", "0", "64", "false", "0", "64"), List.of(read(tab)));
		assertEquals("18A", version(tab, 0).getText());
		assertEquals("01.00", version(tab, 1).getText());
		assertEquals("", hint.getText());
	}

	@Test
	void editingChecksTheAriAndTheCheckBoxEnablesTheAlternateCombos() throws Exception {
		Container tab = Ui.tab("Repeater");
		JLabel error = Ui.find(tab, JLabel.class, l -> Color.RED.equals(l.getForeground()));

		// Twelve keys are typed, but the field keeps only the first eleven.
		type(tab, "101234567012");
		assertEquals("10123456701", Ui.onEdt(() -> ari(tab).getText()));
		Ui.waitFor(() -> "".equals(error.getText()), "no ARI error");
		type(tab, "1012345670");
		Ui.waitFor(() -> "ARI is too short".equals(error.getText()), "too short");
		type(tab, "20123456701");
		Ui.waitFor(() -> "ARI must start with 1".equals(error.getText()), "leading 1");
		type(tab, "10123456781");
		// Positions count from 1, so the "8" is the tenth character.
		Ui.waitFor(() -> "Invalid character \"8\" at position 10. Valid characters are 0 to 7".equals(error.getText()), "octal");

		List<JComboBox> combos = Ui.findAll(tab, JComboBox.class, c -> true);
		select(combos.get(0), "5");
		// With sync RPN 5, index 0 holds 69 and index 2 holds 197, that is 5 + 64 and 5 + 192.
		Ui.waitFor(() -> "69".equals(combos.get(1).getItemAt(0)) && "197".equals(combos.get(1).getItemAt(2)), "primary repeater RPNs");
		JCheckBox alternate = Ui.find(tab, JCheckBox.class, c -> true);
		check(alternate, true);
		Ui.waitFor(() -> combos.get(2).isEnabled() && combos.get(3).isEnabled(), "alternate combos enabled");
		check(alternate, false);
		Ui.waitFor(() -> !combos.get(2).isEnabled() && !combos.get(3).isEnabled(), "alternate combos disabled");
	}

	@Test
	void writeSendsTheSettingsThatAReadShowsAfterwards() throws Exception {
		Container tab = Ui.tab("Repeater");
		// Each pass writes one configuration and then types the other, so the read has to replace
		// every field to match.
		for (String[][] pair : new String[][][] { { FIRST, SECOND }, { SECOND, FIRST } }) {
			enter(tab, pair[0]);
			write(tab);
			enter(tab, pair[1]);
			assertEquals(List.of(pair[0]), List.of(read(tab)));
		}
		// what the read shows is written without retyping
		write(tab);
		assertEquals(List.of(SECOND), List.of(read(tab)));
	}

	@Test
	void writeRefusesAnInvalidAriWithError4099() throws Exception {
		Container tab = Ui.tab("Repeater");
		// Taken first so the refused write can be shown to have changed nothing.
		List<String> before = List.of(read(tab));
		enter(tab, FIRST);
		type(tab, "10123456784");
		Ui.click(tab, "Write to repeater");
		assertTrue(error(4099).contains("ARI is invalid"));
		assertEquals(before, List.of(read(tab)));
	}

	@Test
	void saveThenLoadAndWriteGivesTheSavedSettingsAndAnUnreadableFileGivesError4097(@TempDir Path dir) throws Exception {
		Container tab = Ui.tab("Repeater");
		enter(tab, FIRST);
		Ui.click(tab, "Save repeater settings to file");
		Ui.chooseFile(dir.resolve("first").toFile());
		// The chosen name has no extension, so the saved file gets ".repeaterconfig" added.
		File saved = dir.resolve("first.repeaterconfig").toFile();
		Ui.waitFor(saved::exists, "saved file");

		enter(tab, SECOND);
		write(tab);
		Ui.click(tab, "Load repeater settings from file");
		Ui.chooseFile(saved);
		Ui.waitFor(() -> shows(tab, FIRST), "loaded " + List.of(FIRST));
		write(tab);
		assertEquals(List.of(FIRST), List.of(read(tab)));

		// A directory under a settings file name cannot be read, which gives error 4097 and leaves
		// the fields at FIRST.
		File unreadable = Files.createDirectory(dir.resolve("broken.repeaterconfig")).toFile();
		Ui.click(tab, "Load repeater settings from file");
		Ui.chooseFile(unreadable);
		assertTrue(error(4097).contains("Unable to read from file."));
		assertTrue(shows(tab, FIRST));

		// a sync RPN that is not in the list leaves the repeater RPNs following the next choice
		File outOfList = Files.writeString(dir.resolve("other.repeaterconfig"), "PRIMARY_SYNC_RPN: 300\n").toFile();
		Ui.click(tab, "Load repeater settings from file");
		Ui.chooseFile(outOfList);
		List<JComboBox> combos = Ui.findAll(tab, JComboBox.class, c -> true);
		Ui.waitFor(() -> combos.get(0).getSelectedIndex() == -1, "no sync RPN");
		select(combos.get(0), "6");
		// 70 is 6 + 64, the first repeater RPN for sync RPN 6.
		Ui.waitFor(() -> "70".equals(combos.get(1).getItemAt(0)), "repeater RPNs after a sync RPN not in the list");
	}

	private static JTextField ari(Container tab) {
		// The ARI field is found by its 11 columns and the version fields by their 12, so changing
		// those widths breaks these lookups.
		return Ui.find(tab, JTextField.class, f -> f.getColumns() == 11);
	}

	private static JTextField version(Container tab, int index) {
		return Ui.findAll(tab, JTextField.class, f -> f.getColumns() == 12).get(index);
	}

	/**
	 * Types the text into the emptied ARI field, one key at a time.
	 */
	private static void type(Container tab, String text) throws Exception {
		// Each character goes in through its own replaceSelection, so per-key checks such as the
		// eleven-character limit apply as they do for typing. An empty text only clears the field.
		Ui.onEdt(() -> {
			JTextField field = ari(tab);
			field.selectAll();
			field.replaceSelection("");
			for (char c : text.toCharArray()) {
				field.replaceSelection(String.valueOf(c));
			}
			return null;
		});
	}

	/**
	 * Fills the fields as a user does: the ARI, each combo box (the alternate ones while enabled), then the check box.
	 */
	private static void enter(Container tab, String[] config) throws Exception {
		type(tab, config[0]);
		List<JComboBox> combos = Ui.findAll(tab, JComboBox.class, c -> true);
		JCheckBox alternate = Ui.find(tab, JCheckBox.class, c -> true);
		select(combos.get(0), config[1]);
		select(combos.get(1), config[2]);
		// The box is checked first because the alternate combo boxes can be selected only while
		// enabled. Afterwards it is set to the wanted state.
		check(alternate, true);
		select(combos.get(2), config[4]);
		select(combos.get(3), config[5]);
		check(alternate, Boolean.parseBoolean(config[3]));
		Ui.waitFor(() -> shows(tab, config), "entered " + List.of(config));
	}

	/**
	 * Picks an item, and lets the Swing thread run what it queued, so the lists that follow it are there for the next one.
	 */
	private static void select(JComboBox<?> combo, String item) throws Exception {
		Ui.onEdt(() -> {
			if (!combo.isEnabled()) {
				throw new IllegalStateException("combo box disabled");
			}
			combo.setSelectedItem(item);
			return null;
		});
		Ui.runQueued();
	}

	private static void check(JCheckBox box, boolean selected) throws Exception {
		Ui.onEdt(() -> {
			if (box.isSelected() != selected) {
				box.doClick();
			}
			return null;
		});
		Ui.runQueued();
	}

	/**
	 * Empties the ARI field, reads from the repeater and returns what the fields show.
	 */
	private static String[] read(Container tab) throws Exception {
		// Clearing the ARI first lets the wait below tell when the read has filled it.
		type(tab, "");
		Ui.click(tab, "Read from repeater");
		Ui.waitFor(() -> !ari(tab).getText().isEmpty(), "ARI read");
		released();
		return shown(tab);
	}

	/**
	 * Writes to the repeater, answers its success dialog and waits for the end of the job.
	 */
	private static void write(Container tab) throws Exception {
		Ui.click(tab, "Write to repeater");
		String info = Ui.dialog();
		assertTrue(info.contains("The repeater settings were successfully updated"), info);
		released();
	}

	private static void released() throws Exception {
		JButton test = Ui.button(Ui.start(), "Test");
		// The next job waits until the Test button is enabled again, so it does not start while
		// this one still holds the port.
		Ui.waitFor(test::isEnabled, "port released");
	}

	/**
	 * Waits for the error dialog, checks its code (shown in hex) and returns its text.
	 */
	private static String error(int code) throws Exception {
		Ui.waitFor(() -> Ui.openDialog(JOptionPane.class) != null, "error dialog");
		// 4099 gives ">1003<" and 4097 gives ">1001<".
		String hex = String.format(">%04X<", code);
		Ui.find(Ui.openDialog(JOptionPane.class), JButton.class, b -> b.getText() != null && b.getText().contains(hex));
		return Ui.dialog();
	}

	private static boolean shows(Container tab, String[] expected) {
		try {
			return List.of(expected).equals(List.of(shown(tab)));
		} catch (Exception e) {
			// Rethrown unchecked so shows can be called inside a waitFor lambda.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * ARI, then the five settings as the user sees them.
	 */
	private static String[] shown(Container tab) throws Exception {
		return Ui.onEdt(() -> {
			List<JComboBox> combos = Ui.findAll(tab, JComboBox.class, c -> true);
			// String.valueOf turns a missing selection into "null" and the check box into "true"
			// or "false", matching the constant arrays.
			return new String[] { ari(tab).getText(), String.valueOf(combos.get(0).getSelectedItem()),
					String.valueOf(combos.get(1).getSelectedItem()), String.valueOf(Ui.find(tab, JCheckBox.class, c -> true).isSelected()),
					String.valueOf(combos.get(2).getSelectedItem()), String.valueOf(combos.get(3).getSelectedItem()) };
		});
	}
}
