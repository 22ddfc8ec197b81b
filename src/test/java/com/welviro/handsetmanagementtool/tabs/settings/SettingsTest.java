/*
 * Checks the Settings tab against a StandIn: reading, editing, defaults, writing, the .set file,
 * feature gating by model and firmware, and a read with no device on the port. shown() collects
 * what every control displays into a label-keyed map, built on the event thread. assertShown polls
 * that map until it matches an expected map, which may cover only some of the keys. The tab and
 * its views are reached through the static tab field, which each test sets by calling tab(), and
 * controls are found by view class plus index or text. Many tests first apply the defaults so that
 * a read that changes nothing would be noticed.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welviro.handsetmanagementtool.StandIn;
import com.welviro.handsetmanagementtool.Ui;
import com.welviro.handsetmanagementtool.frame.StatusView;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Settings tab against the handset stand-in: read, edit, default, write, and the .set file.
 */
class SettingsTest {

	@TempDir
	File dir;

	/**
	 * Static and shared by all helpers; tab() must run first in each test, since it starts the
	 * program and sets this field.
	 */
	private static Container tab;

	private static void tab() throws Exception {
		Ui.start();
		tab = Ui.tab("Settings");
	}

	/**
	 * Takes the first component of the given type; the tab is expected to hold one view of each
	 * class.
	 */
	private static <T extends Component> T view(Class<T> type) {
		return Ui.find(tab, type, v -> true);
	}

	@SuppressWarnings("unchecked")
	private static JComboBox<Object> combo(Class<? extends Container> type, int index) {
		// Combos are addressed by their position inside a view, e.g. index 1 of the ear/mic view
		// is the mic gain.
		return Ui.findAll(view(type), JComboBox.class, c -> true).get(index);
	}

	private static AbstractButton box(Class<? extends Container> type, String text) {
		// AbstractButton covers check boxes and radio buttons alike; matching is by exact text
		// within the given view only.
		return Ui.find(view(type), AbstractButton.class, b -> text.equals(b.getText()));
	}

	/**
	 * Two radio buttons per key: index 2k selects speed dial and 2k + 1 selects Send MSF.
	 */
	private static List<JRadioButton> longKeyRadios() {
		return Ui.findAll(view(LongKeyPressView.class), JRadioButton.class, b -> true);
	}

	private static List<JCheckBox> pushToTalk() {
		return Ui.findAll(view(LongKeyPressView.class), JCheckBox.class, b -> true);
	}

	/**
	 * What every control shows, by its label.
	 */
	private static Map<String, String> shown() throws Exception {
		return Ui.onEdt(() -> {
			// A LinkedHashMap keeps the insertion order, so a printed map lists the controls in a
			// stable order.
			Map<String, String> m = new LinkedHashMap<>();
			m.put("ringing volume", "" + combo(SoundAndFeedbackOptionView.class, 0).getSelectedItem());
			m.put("ringing tone", "" + combo(SoundAndFeedbackOptionView.class, 1).getSelectedItem());
			m.put("alerting volume", "" + combo(SoundAndFeedbackOptionView.class, 2).getSelectedItem());
			m.put("vibrate", "" + box(SoundAndFeedbackOptionView.class, "Enabled").isSelected());
			m.put("ear gain", "" + combo(EarMicGainOptionView.class, 0).getSelectedItem());
			m.put("mic gain", "" + combo(EarMicGainOptionView.class, 1).getSelectedItem());
			m.put("headset volume", "" + combo(HeadsetOptionView.class, 0).getSelectedItem());
			m.put("headset alert", "" + box(HeadsetOptionView.class, "Enabled").isSelected());
			for (String s : new String[] { "Enabled", "Display flashing", "Vibrate", "Short ring" }) {
				m.put("silent " + s, "" + box(SilentModeView.class, s).isSelected());
			}
			m.put("language", "" + combo(MiscOptionView.class, 0).getSelectedItem());
			for (String s : new String[] { "Economy mode", "Auto key lock", "Absent in charger", "Flash LED on call", "HAC",
					"Missed call notification", "Noisy environment" }) {
				m.put(s, "" + box(MiscOptionView.class, s).isSelected());
			}
			for (String s : new String[] { "Enabled", "Lift from charger", "After 1. ring", "If headset", "Loudspeaker" }) {
				m.put("auto answer " + s, "" + box(AutoAnswerView.class, s).isSelected());
			}
			m.put("out of range", "" + box(OutOfRangeView.class, "Enabled").isSelected());
			m.put("out of range notification", "" + combo(OutOfRangeView.class, 0).getSelectedItem());
			m.put("time format", "" + combo(DateTimeFormatView.class, 0).getSelectedItem());
			m.put("date format", "" + combo(DateTimeFormatView.class, 1).getSelectedItem());
			m.put("backlight", "" + combo(BacklightView.class, 0).getSelectedItem());
			m.put("backlight delay", "" + combo(BacklightView.class, 1).getSelectedItem());
			m.put("min ring time", "" + combo(ToneView.class, 0).getSelectedItem());
			m.put("alarm key", "" + combo(AlarmOptionView.class, 0).getSelectedItem());
			m.put("alarm loudspeaker", "" + box(AlarmOptionView.class, "Loudspeaker").isSelected());
			StringBuilder keys = new StringBuilder();
			List<JRadioButton> radios = longKeyRadios();
			for (int i = 0; i < 10; i++) {
				// Each key becomes one character: P when push to talk is checked (regardless of
				// the radios), otherwise S or M for the selected radio, or '-' when none is.
				keys.append(pushToTalk().get(i).isSelected() ? 'P' : radios.get(2 * i).isSelected() ? 'S'
						: radios.get(2 * i + 1).isSelected() ? 'M' : '-');
			}
			m.put("long keys", keys.toString());
			return m;
		});
	}

	/**
	 * Waits until the controls show the expected values, then compares them.
	 */
	private static void assertShown(Map<String, String> expected) throws Exception {
		// Polls every 100 ms for up to 15 seconds. retainAll drops the keys the expectation leaves
		// out, so a partial map such as HANDSET compares only the controls it names.
		long end = System.currentTimeMillis() + 15_000;
		Map<String, String> actual;
		do {
			Thread.sleep(100);
			actual = shown();
			actual.keySet().retainAll(expected.keySet());
		} while (!actual.equals(expected) && System.currentTimeMillis() < end);
		// Comparing the string forms, both in the expected order, makes a failure show the two
		// maps side by side; after a timeout it reports the last map read.
		assertEquals(expected.toString(), orderedAs(expected, actual).toString());
	}

	private static Map<String, String> orderedAs(Map<String, String> expected, Map<String, String> actual) {
		Map<String, String> m = new LinkedHashMap<>();
		// A key missing from actual is put with a null value, which then shows up in the mismatch.
		expected.keySet().forEach(k -> m.put(k, actual.get(k)));
		return m;
	}

	private static Map<String, String> values(String... pairs) {
		Map<String, String> m = new LinkedHashMap<>();
		// Takes alternating keys and values; the count must be even, since a trailing key would
		// index past the end of the array.
		for (int i = 0; i < pairs.length; i += 2) {
			m.put(pairs[i], pairs[i + 1]);
		}
		return m;
	}

	private static void select(JComboBox<Object> combo, Object item) throws Exception {
		Ui.onEdt(() -> {
			// The item must equal one in the combo, so numeric combos are given Integers (7) and
			// the others Strings ("+6 dB").
			combo.setSelectedItem(item);
			return null;
		});
	}

	private static void click(AbstractButton button) throws Exception {
		Ui.onEdt(() -> {
			button.doClick();
			return null;
		});
	}

	private static boolean enabled(Component c) throws Exception {
		return Ui.onEdt(c::isEnabled);
	}

	/**
	 * Puts every control to its default first, so that a read shows in the controls whatever test ran before.
	 */
	private static void defaultSettings() throws Exception {
		// Setting every control to a known state first means a read that changed nothing would
		// leave DEFAULTS showing and fail the next check.
		Ui.click(tab, "Default settings");
		assertShown(DEFAULTS);
	}

	/**
	 * Reads as a user does: clicks the button, then waits for the status bar to show the reading end.
	 */
	private static void readFromHandset() throws Exception {
		// Read stays disabled while an earlier job runs, so the test waits before clicking it.
		Ui.waitFor(() -> Ui.button(tab, "Read from handset").isEnabled(), "read enabled");
		Ui.click(tab, "Read from handset");
		// The start of the read is seen first, so an "Idle" shown before the read began is not
		// taken as its end.
		Ui.waitFor(() -> statusText().startsWith("Reading settings"), "reading settings");
		Ui.waitFor(() -> statusText().equals("Idle"), "read done");
	}

	private static String statusText() {
		try {
			// The first JLabel in the StatusView carries the status text; checked exceptions are
			// wrapped so this works in waitFor lambdas.
			return Ui.onEdt(() -> Ui.find(Ui.find(Ui.start(), StatusView.class, v -> true), JLabel.class, l -> true).getText());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stand-in's initial values, which differ from the defaults wherever the stand-in allows. */
	private static final Map<String, String> HANDSET = values("ringing volume", "5", "ringing tone", "1",
			"alerting volume", "4", "vibrate", "true", "headset volume", "4", "headset alert", "true", "Economy mode",
			"false", "Missed call notification", "true", "auto answer Lift from charger", "true",
			"auto answer If headset", "false", "auto answer Loudspeaker", "false", "out of range", "true",
			"time format", "24 hour", "date format", "DD/MM/YYYY", "backlight", "Dimmed", "backlight delay", "3",
			"long keys", "SSSSSSSSSS");

	private static final Map<String, String> DEFAULTS = values("ringing volume", "4", "ringing tone", "1",
			"alerting volume", "4", "vibrate", "false", "ear gain", "0 dB", "mic gain", "0 dB", "headset volume", "4",
			"headset alert", "false", "silent Enabled", "false", "language", "English", "Economy mode", "true",
			"Auto key lock", "false", "Absent in charger", "false", "Flash LED on call", "false", "HAC", "false",
			"Missed call notification", "true", "Noisy environment", "false", "auto answer Enabled", "false",
			"auto answer After 1. ring", "true", "out of range", "false", "out of range notification", "Tone + Icon",
			"time format", "12 hour", "date format", "MM/DD/YYYY", "backlight", "Dimmed", "backlight delay", "4",
			"min ring time", "Off", "alarm key", "Send MSF", "alarm loudspeaker", "false", "long keys", "SSSSSSSSSS");

	@Test
	void readShowsTheHandsetsValuesAndEnablesItsFeatures() throws Exception {
		try (StandIn device = StandIn.start()) {
			tab();
			defaultSettings();
			readFromHandset();
			assertShown(HANDSET);
			// The minimum ring time combo becomes enabled only after the read, for this handset.
			Ui.waitFor(() -> combo(ToneView.class, 0).isEnabled(), "min ring time enabled");
			for (Component c : new Component[] { combo(EarMicGainOptionView.class, 0), combo(HeadsetOptionView.class, 0),
					box(HeadsetOptionView.class, "Enabled"), combo(AlarmOptionView.class, 0),
					box(MiscOptionView.class, "Flash LED on call"), box(MiscOptionView.class, "Noisy environment") }) {
				assertTrue(enabled(c), c.toString());
			}
			click(box(SilentModeView.class, "Enabled"));
			// Silent mode's Vibrate option is enabled only once silent mode is on.
			Ui.waitFor(() -> box(SilentModeView.class, "Vibrate").isEnabled(), "silent vibrate enabled");
		}
	}

	@Test
	void editedSettingsAreWrittenAndReadBack() throws Exception {
		try (StandIn device = StandIn.start()) {
			tab();
			readFromHandset();
			assertShown(HANDSET);

			// every control the handset supports
			select(combo(SoundAndFeedbackOptionView.class, 0), 7);
			select(combo(SoundAndFeedbackOptionView.class, 1), 12);
			select(combo(SoundAndFeedbackOptionView.class, 2), 2);
			click(box(SoundAndFeedbackOptionView.class, "Enabled"));
			select(combo(EarMicGainOptionView.class, 0), "+6 dB");
			select(combo(EarMicGainOptionView.class, 1), "-4 dB");
			select(combo(HeadsetOptionView.class, 0), 8);
			click(box(HeadsetOptionView.class, "Enabled"));
			click(box(SilentModeView.class, "Enabled"));
			// The silent sub-options are disabled until silent mode is on, so they are clicked
			// only after this wait.
			Ui.waitFor(() -> box(SilentModeView.class, "Vibrate").isEnabled(), "silent options enabled");
			for (String option : new String[] { "Display flashing", "Vibrate", "Short ring" }) {
				click(box(SilentModeView.class, option));
			}
			select(combo(MiscOptionView.class, 0), "Deutsch");
			for (String option : new String[] { "Economy mode", "Auto key lock", "Absent in charger", "Flash LED on call",
					"HAC", "Missed call notification", "Noisy environment" }) {
				// Each click toggles the option, so the expected value is the opposite of what the
				// read showed, e.g. Economy mode false to true and Missed call notification true
				// to false.
				click(box(MiscOptionView.class, option));
			}
			click(box(AutoAnswerView.class, "Enabled"));
			Ui.waitFor(() -> box(AutoAnswerView.class, "Loudspeaker").isEnabled(), "auto answer options enabled");
			click(box(AutoAnswerView.class, "After 1. ring"));
			click(box(AutoAnswerView.class, "Loudspeaker"));
			select(combo(OutOfRangeView.class, 0), "Only icon");
			select(combo(DateTimeFormatView.class, 0), "12 hour");
			select(combo(DateTimeFormatView.class, 1), "YYYY-MM-DD");
			select(combo(BacklightView.class, 0), "Off");
			select(combo(BacklightView.class, 1), 6);
			select(combo(ToneView.class, 0), "1200 ms");
			select(combo(AlarmOptionView.class, 0), "Speed dial");
			Ui.waitFor(() -> box(AlarmOptionView.class, "Loudspeaker").isEnabled(), "alarm loudspeaker enabled");
			click(box(AlarmOptionView.class, "Loudspeaker"));
			// long keys: all to MSF, then key 2 push to talk and key 5 speed dial
			click(Ui.button(tab, "Toggle all Send MSF"));
			click(pushToTalk().get(2));
			click(longKeyRadios().get(10));
			Map<String, String> edited = values("ringing volume", "7", "ringing tone", "12", "alerting volume", "2",
					"vibrate", "false", "ear gain", "+6 dB", "mic gain", "-4 dB", "headset volume", "8", "headset alert",
					"false", "silent Enabled", "true", "silent Display flashing", "true", "silent Vibrate", "true",
					"silent Short ring", "true", "language", "Deutsch", "Economy mode", "true", "Auto key lock", "true",
					"Absent in charger", "true", "Flash LED on call", "true", "HAC", "true", "Missed call notification",
					"false", "Noisy environment", "true", "auto answer Enabled", "true", "auto answer After 1. ring", "true",
					"auto answer Lift from charger", "false", "auto answer Loudspeaker", "true", "auto answer If headset",
					"false", "out of range", "true", "out of range notification", "Only icon", "time format", "12 hour",
					"date format", "YYYY-MM-DD", "backlight", "Off", "backlight delay", "6", "min ring time", "1200 ms",
					"alarm key", "Speed dial", "alarm loudspeaker", "true", "long keys", "MMPMMSMMMM");
			assertShown(edited);

			Ui.click(tab, "Write to handset");
			String info = Ui.dialog();
			assertTrue(info.contains("The settings were successfully updated"), info);

			// Defaults before the read, so the edited values can only come back from the handset.
			defaultSettings();
			readFromHandset();
			assertShown(edited);
		}
	}

	@Test
	void savedSettingsLoadBackAndAnUnknownIdIsSkipped() throws Exception {
		try (StandIn device = StandIn.start()) {
			tab();
			readFromHandset();
			assertShown(HANDSET);
			select(combo(AlarmOptionView.class, 0), "Speed dial");
			click(pushToTalk().get(9));
			Map<String, String> saved = shown();

			File file = new File(dir, "handset.set");
			List<String> lines = saveSettings(file);
			// The line forms are checked here, before one of them is changed.
			assertTrue(lines.contains("82 0"), "local tone line: " + lines);
			assertTrue(lines.contains("104 9 true true false"), "long key 9 line: " + lines);
			// the local tone has no control: change it in the file, with a line of an unknown id before
			lines.set(lines.indexOf("82 0"), "82 2");
			List<String> edited = new ArrayList<>(lines);
			edited.add(0, "999 1 2 3");
			// Written in ISO-8859-1, the charset load() in the message template test uses for its
			// files.
			Files.write(file.toPath(), edited, StandardCharsets.ISO_8859_1);

			defaultSettings();
			Ui.click(tab, "Load settings from file");
			Ui.chooseFile(file);
			assertShown(saved);
			// Saving again must match lines exactly: the local tone value 2 survives the load
			// without any control, and the unknown id 999 is not kept.
			assertEquals(lines, saveSettings(new File(dir, "again.set")));
		}
	}

	/**
	 * Saves to the file as a user does and returns its lines once written: one a setting, ten for the long keys.
	 */
	private static List<String> saveSettings(File file) throws Exception {
		Ui.click(tab, "Save settings to file");
		Ui.chooseFile(file);
		// 23 setting lines plus 10 long-key lines make 33; the test waits for the full count
		// because the file may still be being written when it first appears.
		Ui.waitFor(() -> Ui.lines(file).size() == 33, "saved file");
		return Ui.lines(file);
	}

	@Test
	void aHandsetWithoutFeaturesAndOldFirmwareGetsThoseControlsDisabled() throws Exception {
		// The StandIn is started with arguments for another model and firmware, so the read must
		// disable the controls those lack.
		try (StandIn device = StandIn.start("--model=7202", "--pcs=15AA")) {
			tab();
			defaultSettings();
			readFromHandset();
			// Only two values are compared; they show that the read took place.
			assertShown(values("ringing volume", "5", "time format", "24 hour"));
			Ui.waitFor(() -> !combo(ToneView.class, 0).isEnabled() && combo(AlarmOptionView.class, 0).isEnabled(),
					"gating applied");
			for (Component c : new Component[] { combo(EarMicGainOptionView.class, 0), combo(EarMicGainOptionView.class, 1),
					combo(HeadsetOptionView.class, 0), box(HeadsetOptionView.class, "Enabled"),
					box(MiscOptionView.class, "Flash LED on call"), box(MiscOptionView.class, "Noisy environment") }) {
				// Each of these must stay disabled on this handset after the read.
				assertTrue(!enabled(c), c.toString());
			}
			click(box(SilentModeView.class, "Enabled"));
			Ui.waitFor(() -> box(SilentModeView.class, "Short ring").isEnabled(), "silent options enabled");
			// With silent mode on, Short ring is enabled but Vibrate stays disabled for this
			// model.
			assertTrue(!enabled(box(SilentModeView.class, "Vibrate")), "silent vibrate disabled without a vibrator");
		}
	}

	@Test
	@Timeout(60)
	void readWithNoDeviceOnThePortReportsItAndStaysUsable() throws Exception {
		try (StandIn device = StandIn.start()) {
			// The StandIn is closed right after the program starts, so the coming read finds no
			// device on the port.
			tab();
		}
		Ui.waitFor(() -> Ui.button(tab, "Read from handset").isEnabled(), "read enabled");
		Ui.click(tab, "Read from handset");
		String error = Ui.dialog();
		assertTrue(error.contains("The serial port is not found"), error);
		// A new StandIn must then work normally: the read succeeds and no further error dialog
		// appears.
		try (StandIn device = StandIn.start()) {
			defaultSettings();
			readFromHandset();
			assertShown(HANDSET);
			assertNull(Ui.openDialog(JOptionPane.class), "no further error dialog");
		}
	}
}
