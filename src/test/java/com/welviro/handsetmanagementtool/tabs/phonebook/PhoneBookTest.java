/*
 * Drives the Phone Book tab through the Ui helpers and checks it against a StandIn device. The
 * tests click buttons, edit table cells and pick speed-dial combo entries. They then compare the
 * table rows, the speed-dial labels, saved files and dialog texts with what a read or a write
 * produces. Each test calls open first, which fills the tab, table and combos fields that every
 * helper relies on. run waits for a job by counting the Read button's enabled changes, and
 * assertNoLateReply reopens the serial port to prove the exchange left no bytes behind.
 */
package com.welviro.handsetmanagementtool.tabs.phonebook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;
import com.welviro.handsetmanagementtool.tabs.settings.LongKeyPressView;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

import jssc.SerialPort;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Phone Book tab against the stand-in; each test starts a fresh stand-in and reads its empty phone book first.
 */
class PhoneBookTest {

	private static final List<String> ALICE = Arrays.asList("Alice", "1234", "SIP:bob@example.com", "", "");
	private static final List<String> BOB = Arrays.asList("Bob", "5678", "", "", "");
	private static final List<String> CAROL = Arrays.asList("Carol", "+4911", "*22#", "", "");

	/**
	 * JUnit gives each test a new empty directory, so saved and loaded .phb files never leak
	 * between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Set by open before any helper runs; the helpers below fail if open was not called first.
	 */
	private Container tab;
	private PhoneBookTable table;
	private List<JComboBox<?>> combos;

	@Test
	void readOfAnEmptyPhoneBookSaysSoAndShowsTheLongKeyModes() throws Exception {
		try (StandIn device = StandIn.start()) {
			open();
			Container settings = Ui.tab("Settings");
			// With two radio buttons per key, index 2 * 3 + 1 = 7 is key 3's second option, so
			// only key 3 is switched to Send MSF.
			LongKeyPressView longKeys = Ui.find(settings, LongKeyPressView.class, v -> true);
			// per key: speed dial, send MSF
			Ui.click(Ui.findAll(longKeys, JRadioButton.class, r -> true).get(2 * 3 + 1));
			Ui.click(settings, "Write to handset");
			assertTrue(Ui.dialog().contains("The settings were successfully updated"));

			Ui.tab("Phone Book");
			run("Read from handset", null);
			assertTrue(Ui.dialog().contains("Phone book is empty"));
			assertEquals(0, rows().size());
			// After that setting is written, key 3's combo boxes are disabled and its label reads
			// Send MSF; the other nine keys stay speed dials.
			List<String> expected = IntStream.range(0, 10)
				.mapToObj(key -> key == 3 ? "(empty)/ disabled Send MSF" : "(empty)/ Speed dial").collect(Collectors.toList());
			assertEquals(expected, speedDials());
			assertNoLateReply();
		}
	}

	@Test
	void overwriteWritesTheEditedContactsAndSpeedDialsThatAReadShows() throws Exception {
		try (StandIn device = StandIn.start()) {
			open();
			addContact("Alice", "1234", "bob@example.com");
			addContact("Bob", "5678");
			// Dave is added only so a later delete can remove him from row 2 and empty his speed
			// dial on key 2.
			addContact("Dave", "999");
			addContact("Carol", "+4910", "*22#");
			assignSpeedDial(0, "Alice", "bob@example.com");
			assignSpeedDial(1, "Carol", "+4910");
			assignSpeedDial(2, "Dave", "999");
			// Row 3, column 1 is Carol's first number; the speed dial on key 1 must follow the
			// edit without being reassigned.
			edit(3, 1, "+4911");
			Ui.waitFor(() -> speedDials().get(1).equals("Carol/+4911 Speed dial"), "the edited number in its speed dial");
			run("Write to handset", "Overwrite");

			// a delete alone is written too, and each speed dial keeps its contact
			Ui.onEdt(() -> {
				// Row 2 holds Dave, added third.
				table.setRowSelectionInterval(2, 2);
				return null;
			});
			Ui.click(tab, "Delete selected contact");
			Ui.waitFor(() -> table.getRowCount() == 3, "Dave deleted");
			Ui.waitFor(() -> speedDials().subList(0, 3).equals(Arrays.asList("Alice/SIP:bob@example.com Speed dial",
				"Carol/+4911 Speed dial", "(empty)/ Speed dial")), "the speed dials kept");
			run("Write to handset", "Overwrite");
			assertNoLateReply();
			run("Read from handset", null);

			// Dave is gone after the second overwrite, and Carol carries the edited number.
			assertEquals(Arrays.asList(ALICE, BOB, CAROL), rows());
			assertEquals(Arrays.asList("Alice/SIP:bob@example.com Speed dial", "Carol/+4911 Speed dial", "(empty)/ Speed dial"),
				speedDials().subList(0, 3));
			assertNull(Ui.openDialog(JOptionPane.class), "no popup");

			// the reloaded table has no row selected: Delete takes nothing, then the row picked after it
			Ui.click(tab, "Delete selected contact");
			Ui.onEdt(() -> {
				table.setRowSelectionInterval(1, 1);
				return null;
			});
			// Row 1 is Bob once Dave is gone, so Alice and Carol remain.
			Ui.click(tab, "Delete selected contact");
			Ui.waitFor(() -> table.getRowCount() == 2, "Bob deleted");
			assertEquals(Arrays.asList(ALICE, CAROL), rows());
		}
	}

	@Test
	void addContactsWritesTheEditedAndTheNewContactsThatAReadShows() throws Exception {
		try (StandIn device = StandIn.start()) {
			open();
			addContact("Alice", "1234", "bob@example.com");
			addContact("Bob", "5670");
			// Key 1 gets Alice's first number, and it must survive the later Add writes.
			assignSpeedDial(1, "Alice", "1234");
			run("Write to handset", "Overwrite");

			// Bob's number changes after the first write, and the following Add still writes this
			// edit, since the read expects 5678.
			edit(1, 1, "5678");
			addContact("Carol", "+4911", "*22#");
			run("Write to handset", "Add");
			// a second add writes only what is new since
			addContact("Dave", "999");
			run("Write to handset", "Add");
			assertNoLateReply();
			run("Read from handset", null);

			// Carol and Dave each appear once, so neither Add rewrote a contact written by an
			// earlier one.
			assertEquals(Arrays.asList(ALICE, BOB, CAROL, Arrays.asList("Dave", "999", "", "", "")), rows());
			assertEquals("Alice/1234 Speed dial", speedDials().get(1));
			assertNull(Ui.openDialog(JOptionPane.class), "no popup");
		}
	}

	@Test
	void savedPhoneBookLoadsAsTheSameTableAndSpeedDials() throws Exception {
		try (StandIn device = StandIn.start()) {
			open();
			addContact("Alice", "1234", "SIP:bob@example.com");
			addContact("Bob", "5678");
			assignSpeedDial(0, "Bob", "5678");
			assignSpeedDial(5, "Alice", "SIP:bob@example.com");
			List<String> speedDials = speedDials();
			File file = new File(dir, "contacts.phb");

			Ui.click(tab, "Save phone book to file");
			Ui.chooseFile(file);
			Ui.waitFor(file::exists, "saved file");
			List<String> lines = Files.readAllLines(file.toPath());
			// Each contact is one line of five comma-separated fields, followed by one speed-dial
			// line per key. Read against the assignments above, key 0 holds Bob in row 1 with his
			// first number, and key 5 holds Alice in row 0 with her second.
			assertEquals(Arrays.asList("Alice,1234,SIP:bob@example.com,,", "Bob,5678,,,", "###SPEEDDIAL###,0,1,0"), lines.subList(0, 3));
			// The ten speed-dial lines start at index 2 after the two contacts, so key 5 sits at
			// index 2 + 5 = 7.
			assertEquals("###SPEEDDIAL###,5,0,1", lines.get(7));

			Ui.onEdt(() -> {
				// Both rows are selected, so one Delete must empty the table.
				table.setRowSelectionInterval(0, 1);
				return null;
			});
			Ui.click(tab, "Delete selected contact");
			Ui.waitFor(() -> table.getRowCount() == 0, "contacts deleted");
			Ui.click(tab, "Load phone book from file");
			Ui.chooseFile(file);
			Ui.waitFor(() -> table.getRowCount() == 2, "loaded contacts");
			// The list captured before saving must match after loading, which proves every key's
			// assignment round-trips through the file.
			Ui.waitFor(() -> speedDials.equals(speedDials()), "loaded speed dials " + speedDials);
			assertEquals(Arrays.asList(ALICE, BOB), rows());
		}
	}

	@Test
	void writeStopsWithTheValidationMessage() throws Exception {
		try (StandIn device = StandIn.start()) {
			open();
			addContact("Eve", "12a4");
			// The cell's rectangle places a mouse event inside the number cell to fetch its
			// tooltip.
			Rectangle cell = Ui.onEdt(() -> table.getCellRect(0, 1, true));
			assertEquals(Color.RED, ((MatteBorder) border(0, 1)).getMatteColor());
			String tooltip = Ui.onEdt(() -> table.getToolTipText(
				new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false)));
			// The a in 12a4 is reported at position 3, so positions count from 1.
			assertEquals("<html>Illegal character a at position 3 - the allowed characters are 1234567890+*#pT</html>", tooltip);
			assertWriteStops("Illegal character a at position 3");

			edit(0, 1, "1234");
			assertFalse(border(0, 1) instanceof MatteBorder, "a valid number is not marked");
			// An empty name gives the message two spaces where the name would be.
			addContact("", "5678");
			assertWriteStops("Name for contact  is empty");

			// Row 1 is renamed to Row 0's name, so only the duplicate check fails now.
			edit(1, 0, "Eve");
			assertWriteStops("Names in contacts Eve and Eve are the same.");

			File file = new File(dir, "full.phb");
			// Makes 251 contacts, one over the limit; the numbers 1000 to 1250 are digits only, so
			// only the count check can fail.
			Files.write(file.toPath(), IntStream.range(0, 251).mapToObj(i -> "Contact " + i + "," + (1000 + i) + ",,,")
				.collect(Collectors.toList()));
			Ui.click(tab, "Load phone book from file");
			Ui.chooseFile(file);
			Ui.waitFor(() -> table.getRowCount() == 251, "loaded contacts");
			assertWriteStops("phonebook cannot contain more than 250 contacts.<br>250 entries are free in the handset");

			// A read still finds nothing, so none of the stopped writes sent a contact.
			run("Read from handset", null);
			assertTrue(Ui.dialog().contains("Phone book is empty"), "nothing was written");
			assertNull(Ui.openDialog(JOptionPane.class), "no other popup");
		}
	}

	/**
	 * Starts the program on the Phone Book tab and reads the stand-in's empty phone book.
	 */
	private void open() throws Exception {
		Ui.start();
		tab = Ui.tab("Phone Book");
		table = Ui.find(tab, PhoneBookTable.class, t -> true);
		// the ten name combo boxes, then the ten number combo boxes
		combos = new ArrayList<>();
		// findAll's order gives the names first, as the helpers index them by key and 10 + key.
		Ui.findAll(tab, JComboBox.class, c -> true).forEach(combos::add);
		run("Read from handset", null);
		assertTrue(Ui.dialog().contains("Phone book is empty"));
		// the first read after the start is the slowest to parse its replies
		assertNoLateReply();
	}

	/**
	 * Clicks the button, picks the write option if one is given, and waits until the job has ended; a write that
	 * passes its checks ends with a read.
	 */
	private void run(String button, String option) throws Exception {
		// A write with an option passes its checks and ends with a read, so it is two jobs; a
		// plain read is one.
		run(button, option, option == null ? 1 : 2);
	}

	private void run(String button, String option, int jobs) throws Exception {
		JButton read = Ui.button(tab, "Read from handset");
		AtomicInteger changes = new AtomicInteger();
		PropertyChangeListener listener = event -> changes.incrementAndGet();
		// The listener is attached before the click so the first disable is counted.
		read.addPropertyChangeListener("enabled", listener);
		try {
			Ui.click(tab, button);
			if (option != null) {
				Ui.writeOption(option);
			}
			// disabled while the job runs, enabled again when it has ended
			Ui.waitFor(() -> changes.get() >= 2 * jobs, button + " to end");
		} finally {
			// Removing the listener stops listeners piling up on the button across calls.
			read.removePropertyChangeListener("enabled", listener);
		}
	}

	private void assertWriteStops(String message) throws Exception {
		// A write that fails its checks ends without the follow-up read, so only one job is
		// awaited.
		run("Write to handset", "Add", 1);
		String dialog = Ui.dialog();
		// The dialog text is the failure message, so a mismatch shows what appeared instead.
		assertTrue(dialog.contains(message), dialog);
		assertNoLateReply();
	}

	/**
	 * The exchange must have ended with its last reply: nothing may be left in the port after the tool closed it.
	 */
	private static void assertNoLateReply() throws Exception {
		// Opening the same port succeeds only once the tool has released it.
		SerialPort port = new SerialPort(StandIn.PORT);
		port.openPort();
		try {
			// Leaves time for any trailing reply bytes to arrive before counting them.
			Thread.sleep(200);
			assertEquals(0, port.getInputBufferBytesCount(), "bytes left in the port");
		} finally {
			port.closePort();
		}
	}

	private Border border(int row, int column) throws Exception {
		// prepareRenderer returns the component as it would be painted, so its border shows the
		// validation marking for that cell.
		return Ui.onEdt(() -> ((JComponent) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getBorder());
	}

	private void addContact(String name, String... numbers) throws Exception {
		// The new row's index is the count before the click, and waitFor covers the row appearing
		// later.
		int row = table.getRowCount();
		Ui.click(tab, "Add new contact");
		Ui.waitFor(() -> table.getRowCount() == row + 1, "a new row");
		edit(row, 0, name);
		for (int i = 0; i < numbers.length; i++) {
			// Numbers fill columns 1 onward in the order given; unused columns stay as the new row
			// left them.
			edit(row, i + 1, numbers[i]);
		}
	}

	/**
	 * Types the text into the cell and presses Enter.
	 */
	private void edit(int row, int column, String text) throws Exception {
		Ui.onEdt(() -> {
			// stopCellEditing commits the text as Enter would; its boolean result is passed back
			// but not checked by callers.
			table.editCellAt(row, column);
			((JTextField) table.getEditorComponent()).setText(text);
			return table.getCellEditor().stopCellEditing();
		});
	}

	private void assignSpeedDial(int key, String name, String number) throws Exception {
		JComboBox<?> names = combos.get(key);
		JComboBox<?> numbers = combos.get(10 + key);
		Ui.onEdt(() -> {
			names.setSelectedIndex(indexOf(names, name));
			return null;
		});
		// The number combo is filled only after a name is chosen, so this waits until the number
		// is offered before selecting it.
		Ui.waitFor(() -> edt(() -> indexOf(numbers, number)) >= 0, number + " offered");
		Ui.onEdt(() -> {
			numbers.setSelectedIndex(indexOf(numbers, number));
			return null;
		});
	}

	/**
	 * Matches items by their text, so any item type works; -1 means no item has that text.
	 */
	private static int indexOf(JComboBox<?> combo, String item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (item.equals(String.valueOf(combo.getItemAt(i)))) {
				return i;
			}
		}
		return -1;
	}

	private List<List<String>> rows() throws Exception {
		// Every cell is cast to String, so rows() fails on any cell holding another type.
		return Ui.onEdt(() -> IntStream.range(0, table.getRowCount())
			.mapToObj(row -> IntStream.range(0, table.getColumnCount())
				.mapToObj(column -> (String) table.getValueAt(row, column)).collect(Collectors.toList()))
			.collect(Collectors.toList()));
	}

	/**
	 * Each key's speed dial as shown: "name/number", " disabled" if its combo boxes are, and its setting label.
	 */
	private List<String> speedDials() {
		return edt(() -> {
			// The labels come back in tab order, and the code takes the label at position key as
			// that key's setting.
			List<JLabel> settings = Ui.findAll(tab, JLabel.class,
				l -> "Speed dial".equals(l.getText()) || "Send MSF".equals(l.getText()));
			return IntStream.range(0, 10)
				.mapToObj(key -> combos.get(key).getSelectedItem() + "/" + combos.get(10 + key).getSelectedItem()
					+ (combos.get(key).isEnabled() ? "" : " disabled") + " " + settings.get(key).getText())
				.collect(Collectors.toList());
		});
	}

	/**
	 * Wraps checked exceptions in IllegalStateException so Ui.onEdt can be called inside lambdas
	 * that cannot throw them, such as waitFor conditions.
	 */
	private static <T> T edt(Callable<T> callable) {
		try {
			return Ui.onEdt(callable);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
