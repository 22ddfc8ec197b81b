package com.welviro.handsetmanagementtool;

import com.welviro.handsetmanagementtool.frame.StatusView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program as a user does: starts it through {@link App#main}, finds its components,
 * clicks them and answers its dialogs. The program's state is static, so each test class runs in a JVM of its own.
 */
public final class Ui {

	private static final long TIMEOUT_MS = 30_000;
	private static final long SETTLE_MS = 250;

	private static JFrame frame;
	private static JLabel status;
	private static final List<String> statusTexts = new CopyOnWriteArrayList<>();

	private Ui() {
	}

	/**
	 * Starts the program once and selects the stand-in's port in the COM port panel, if it is listed.
	 */
	public static synchronized JFrame start() throws Exception {
		// Only the first call starts the program. Later calls return the same frame, since the
		// program's state is static.
		if (frame == null) {
			App.main(new String[0]);
			waitFor(() -> mainFrame() != null, "main window");
			frame = mainFrame();
			status = find(find(frame, StatusView.class, v -> true), JLabel.class, l -> true);
			// Every status text is recorded, so job can see a text that was shown only briefly and
			// then replaced.
			status.addPropertyChangeListener("text", e -> statusTexts.add((String) e.getNewValue()));
			if (new File(StandIn.PORT).exists()) {
				selectPort(StandIn.PORT);
			}
		}
		return frame;
	}

	private static JFrame mainFrame() {
		for (java.awt.Frame f : java.awt.Frame.getFrames()) {
			if (f instanceof HandsetManagementTool && f.isShowing()) {
				return (JFrame) f;
			}
		}
		return null;
	}

	/**
	 * Picks the port from the COM port list, as a user does.
	 */
	public static void selectPort(String port) throws Exception {
		onEdt(() -> {
			for (int i = 0; i < ComSettings.comPortList.getItemCount(); i++) {
				// startsWith also matches list entries that add text after the port name. When
				// several match, the last one stays selected.
				if (ComSettings.comPortList.getItemAt(i).startsWith(port)) {
					ComSettings.comPortList.setSelectedIndex(i);
				}
			}
			return null;
		});
		// Read after the Swing thread has applied the selection, so this sees its result.
		if (!ComSettings.getComSelected().equals(port)) {
			throw new IllegalStateException("port not listed: " + port);
		}
	}

	/**
	 * Selects the tab and returns its view.
	 */
	public static Container tab(String name) throws Exception {
		return onEdt(() -> {
			JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
			int index = tabs.indexOfTab(name);
			tabs.setSelectedIndex(index);
			return (Container) tabs.getComponentAt(index);
		});
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> predicate) {
		List<T> all = findAll(root, type, predicate);
		if (all.isEmpty()) {
			throw new IllegalStateException("no " + type.getSimpleName() + " found");
		}
		return all.get(0);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> predicate) {
		List<T> found = new ArrayList<>();
		collect(root, type, predicate, found);
		return found;
	}

	private static <T extends Component> void collect(Container root, Class<T> type, Predicate<T> predicate, List<T> found) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && predicate.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, predicate, found);
			}
		}
	}

	public static JButton button(Container root, String text) {
		return find(root, JButton.class, b -> text.equals(b.getText()));
	}

	/**
	 * Clicks, and waits until the Swing thread has run the click and what it queued, as between two clicks
	 * of a user. A modal dialog that the click opens does not block this.
	 */
	public static void click(AbstractButton button) throws Exception {
		// invokeLater, not invokeAndWait, so a modal dialog opened by the click does not block the
		// test thread.
		SwingUtilities.invokeLater(button::doClick);
		runQueued();
	}

	/**
	 * Lets the Swing thread run what it has queued, and what that queues in turn.
	 */
	public static void runQueued() throws Exception {
		// Three rounds cover a click that queues work which queues work again. Deeper chains are
		// not waited for.
		for (int i = 0; i < 3; i++) {
			onEdt(() -> null);
		}
	}

	/**
	 * Clicks a button, picks the write option if one is given, and waits until the job has shown the status text and
	 * the status is idle again.
	 */
	public static void job(Container container, String button, String option, String statusText) throws Exception {
		// Cleared before the click, so a text left by an earlier job cannot satisfy the wait.
		statusTexts.clear();
		click(container, button);
		if (option != null) {
			writeOption(option);
		}
		waitFor(() -> statusTexts.contains(statusText), statusText);
		// Waits for both the idle status and the button being enabled again before the next step.
		waitFor(() -> "Idle".equals(status.getText()) && button(container, button).isEnabled(), "idle");
		onEdt(() -> null);
	}

	public static void click(Container root, String text) throws Exception {
		click(button(root, text));
	}

	public static <T> T onEdt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		// Exceptions thrown by the callable on the Swing thread are stored and rethrown on the
		// calling thread unwrapped.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.getAsBoolean()) {
			// Polls every 50 ms. After TIMEOUT_MS it fails the test with an AssertionError naming
			// what it waited for.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/**
	 * The newest open dialog holding a component of that type.
	 */
	public static JDialog openDialog(Class<? extends Component> content) {
		JDialog newest = null;
		for (Window w : Window.getWindows()) {
			// Later windows overwrite earlier matches, so the last match in getWindows order is
			// returned as the newest.
			if (w instanceof JDialog && w.isShowing() && !findAll((JDialog) w, content, c -> true).isEmpty()) {
				newest = (JDialog) w;
			}
		}
		return newest;
	}

	/**
	 * Waits until a dialog holding the component shows, and a moment more: the program shows its modal dialogs from
	 * its worker threads, and a dialog closed before its thread has begun to wait for it leaves that thread waiting
	 * forever; a message dialog also resets its answer when the events of its showing run.
	 */
	public static JDialog settle(Class<? extends Component> content) throws Exception {
		waitFor(() -> openDialog(content) != null, "a " + content.getSimpleName());
		// Waits SETTLE_MS, then lets the Swing thread run the events of the showing.
		Thread.sleep(SETTLE_MS);
		onEdt(() -> null);
		return openDialog(content);
	}

	/**
	 * Waits for the next message dialog, returns all its text and closes it with its first button.
	 */
	public static String dialog() throws Exception {
		return dialog(null);
	}

	/**
	 * Waits for the next message dialog, returns all its text and closes it with the button of that text
	 * (null: the first button).
	 */
	public static String dialog(String buttonText) throws Exception {
		settle(JOptionPane.class);
		return onEdt(() -> {
			JDialog dialog = openDialog(JOptionPane.class);
			StringBuilder text = new StringBuilder(dialog.getTitle());
			JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
			if (pane.getMessage() instanceof String) {
				text.append('\n').append(pane.getMessage());
			}
			for (JLabel label : findAll(dialog, JLabel.class, l -> l.getText() != null)) {
				text.append('\n').append(label.getText());
			}
			for (JTextComponent field : findAll(dialog, JTextComponent.class, f -> true)) {
				text.append('\n').append(field.getText());
			}
			// With no text given, takes the first button with nonempty text not starting with '<'.
			// Swing HTML labels, such as a code link, start that way.
			List<JButton> buttons = findAll(pane, JButton.class, b -> buttonText == null ? b.getText() != null && !b.getText().isEmpty() && !b.getText().startsWith("<") : buttonText.equals(b.getText()));
			// Throws if no button matches.
			buttons.get(0).doClick();
			return text.toString();
		});
	}

	/**
	 * Waits for the write option dialog, picks the option that starts with the text and confirms it.
	 */
	public static void writeOption(String option) throws Exception {
		JDialog dialog = settle(JRadioButton.class);
		onEdt(() -> {
			find(dialog, JRadioButton.class, r -> r.getText().startsWith(option)).setSelected(true);
			button(dialog, "OK").doClick();
			return null;
		});
	}

	/**
	 * Waits for the file chooser and approves the given file in it.
	 */
	public static void chooseFile(File file) throws Exception {
		settle(JFileChooser.class);
		onEdt(() -> {
			JFileChooser chooser = find(openDialog(JFileChooser.class), JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	/**
	 * The lines of the file, or none while it cannot be read.
	 */
	public static List<String> lines(File file) {
		try {
			// ISO-8859-1 maps every byte to a char, so decoding never fails.
			return Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			// A missing or half-written file reads as no lines, so callers can poll with waitFor.
			return List.of();
		}
	}
}
