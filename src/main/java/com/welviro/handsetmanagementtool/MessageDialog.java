package com.welviro.handsetmanagementtool;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.welviro.common.Cast;
import com.welviro.handsetmanagementtool.gui.ErrorPopup;
import com.welviro.handsetmanagementtool.gui.PopupDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageDialog extends JDialog {
	public enum OKCancelResult {
		OK(JOptionPane.OK_OPTION),
		CANCEL(JOptionPane.CANCEL_OPTION);

		private final int value;
		private static final ImmutableMap<Integer, OKCancelResult> MAP;
		static {
			ImmutableMap.Builder<Integer, OKCancelResult> mapBuilder = new ImmutableMap.Builder<>();
			for (OKCancelResult result : values()) {
				mapBuilder.put(result.getValue(), result);
			}
			MAP = mapBuilder.build();
		}

		OKCancelResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static final OKCancelResult get(int value) {
			return MAP.getOrDefault(value, OKCancelResult.CANCEL);
		}
	}

	public enum YesNoResult {
		YES(JOptionPane.YES_OPTION),
		NO(JOptionPane.NO_OPTION);

		private final int value;
		private static final ImmutableMap<Integer, YesNoResult> MAP;

		static {
			ImmutableMap.Builder<Integer, YesNoResult> mapBuilder = new ImmutableMap.Builder<>();
			for (YesNoResult result : values()) {
				mapBuilder.put(result.getValue(), result);
			}
			MAP = mapBuilder.build();
		}

		YesNoResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static final YesNoResult get(int value) {
			return MAP.getOrDefault(value, YesNoResult.NO);
		}
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(MessageDialog.class);

	private static final long serialVersionUID = 5614903511778411577L;

	private static int oldProgressValue, oldProgressMax;

	private static String oldProgressText;

	private static int errorCodeCurrent;

	private MessageDialog() {
		/* Private constructor. This class is not allowed to be instantiated */
	}

	public static JFrame progress(String str) {
		/* Create the window */
		JFrame progressFrame = new JFrame("Busy...");

		/* Size of the window */
		progressFrame.setSize(300, 100);

		// PROGRESSBAR
		int min = 0;
		int max = 100;
		JProgressBar progressBar = new JProgressBar(min, max);
		progressBar.setIndeterminate(true);

		/* Create the panel to hold GUI components. */
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(new BorderLayout());

		/* Panel for text */
		JPanel progressNorthPanel = new JPanel();
		progressNorthPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		progressNorthPanel.add(new JLabel(str));

		/* Panel for progressbar */
		JPanel progressCenterPanel = new JPanel();
		progressCenterPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		progressCenterPanel.add(progressBar);

		/* Add created panels to progress panel and frame */
		progressPanel.add(progressNorthPanel, BorderLayout.NORTH);
		progressPanel.add(progressCenterPanel, BorderLayout.CENTER);
		progressFrame.add(progressPanel);

		/* Show the frame */
		progressFrame.setLocationRelativeTo(HandsetManagementTool.mainPanel);
		progressFrame.setVisible(true);
		return progressFrame;
	}

	public static void info(String infoStr) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser(null);

		/* Add to log */
		LOGGER.debug("INFO: {}", infoStr);

		/* Show info dialog */
		JOptionPane.showMessageDialog(HandsetManagementTool.mainPanel, infoStr, "Info", JOptionPane.INFORMATION_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();
	}

	private static void setStatusProgressWaitingForUser(String text) {
		/* Save old progress status */
		oldProgressValue = App.getStatusProgress();
		oldProgressMax = App.getStatusProgressMax();
		oldProgressText = App.getStatusProgressText();

		/* Set statusbar to wait for user response */
		if (text == null) {
			text = "Waiting for user confirmation...";
		}

		App.setStatusProgress(-1, -1, text);
	}

	private static void restoreStatusProgress() {
		App.setStatusProgress(oldProgressValue, oldProgressMax, oldProgressText);
	}

	public static OKCancelResult choiceOkCancel(String msgStr, String boxString) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser(null);

		/* Add to log */
		LOGGER.debug("INFO: {}", msgStr);

		/* Show info dialog */
		int returnVal = JOptionPane.showConfirmDialog(HandsetManagementTool.mainPanel,
		    msgStr, boxString, JOptionPane.OK_CANCEL_OPTION);

		/* Reset statusbar to previous values */
		restoreStatusProgress();

		/* Return the user's choice */
		return OKCancelResult.get(returnVal);
	}

	public static int choiceOkCancelRadioButtonList(String msgStr, String boxString, String[] textRadioButtons) {

		/* Add to log */
		LOGGER.debug("Choice: {}", msgStr);

		/* Radio button setup */
		ButtonGroup choiceButtonGroup = new ButtonGroup();
		JRadioButton[] choiceRadioButtons = new JRadioButton[textRadioButtons.length];
		for (int ii = 0; ii < choiceRadioButtons.length; ii++) {
			choiceRadioButtons[ii] = new JRadioButton(textRadioButtons[ii]);
			choiceButtonGroup.add(choiceRadioButtons[ii]);
		}
		choiceRadioButtons[0].setSelected(true);

		/* Set statusbar info */
		setStatusProgressWaitingForUser(null);

		/* Show info dialog */
		int returnVal = JOptionPane.showConfirmDialog(HandsetManagementTool.mainPanel,
		    new Object[] { msgStr, choiceRadioButtons }, boxString, JOptionPane.OK_CANCEL_OPTION,
		    JOptionPane.QUESTION_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();

		/* Return the index of the selected radio button, or -1 if cancelled */
		if (returnVal == JOptionPane.OK_OPTION) {
			for (int ii = 0; ii < choiceRadioButtons.length; ii++) {
				if (choiceRadioButtons[ii].isSelected()) {
					return ii;
				}
			}
		}
		return -1;
	}

	public static void error(int errorCode, String errorStr) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser("Error");

		/* Panel for text */
		JPanel errorMessagePanel = new JPanel(new BorderLayout());
		errorMessagePanel.add(new JLabel("<html>" + errorStr.replaceAll("\n", "<br>") + "</html>"), BorderLayout.NORTH);

		/* Panel for text */
		JPanel errorCodePanel = new JPanel(new GridLayout(0, 1, 0, 0));
		Gui.setPanelBorder(errorCodePanel, 5, 0, 0, 0);

		/* Text error code */
		errorCodePanel.add(new JLabel(ErrorCode.getErrorCodeString(errorCode)));

		/* Panel with text and link to more info */
		JPanel errorCodeSouthPanel = new JPanel(new BorderLayout());

		/* Text error code */
		errorMessagePanel.add(errorCodePanel, BorderLayout.SOUTH);

		errorCodeSouthPanel.add(new JLabel("Error code: "), BorderLayout.WEST);
		errorCodeCurrent = errorCode;

		/* Link to more info about error code */
		JButton errorLinkButton;
		errorLinkButton = new JButton();
		errorLinkButton.setText("<HTML><FONT color=\"#000099\">" + String.format("%04x", errorCode).toUpperCase() + "</FONT></HTML>");
		errorLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
		errorLinkButton.setBorderPainted(false);
		errorLinkButton.setOpaque(true);
		// Make the button look the same as a label
		errorLinkButton.setContentAreaFilled(false);
		errorLinkButton.setFocusPainted(false);
		errorLinkButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		errorLinkButton.setToolTipText("Error code help and troubleshooting.");
		errorLinkButton.addActionListener((ActionEvent e) -> {
			LOGGER.debug("Error code link button clicked.");
			errorCodeWiki(errorCodeCurrent);
		});
		JPanel errorLinkPanel = new JPanel(new BorderLayout());
		errorLinkPanel.add(errorLinkButton, BorderLayout.WEST);

		errorCodeSouthPanel.add(errorLinkPanel, BorderLayout.CENTER);
		errorCodePanel.add(errorCodeSouthPanel);

		/* Log the error message */
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ERROR: {}\n{}\n       Error code: {}", errorStr,
			    ErrorCode.getErrorCodeString(errorCode), String.format("%04x", errorCode).toUpperCase());
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			LOGGER.debug("Error was called from:\n{}\n{}\n{}\n",
			    elements[1], elements[2], elements[3]);
		}

		/* Show ERROR dialog */
		JOptionPane.showMessageDialog(HandsetManagementTool.mainPanel, errorMessagePanel, "Error",
		    JOptionPane.ERROR_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();
	}

	public static void error(String errorText) {
		MessageDialog.error("Error", errorText);
	}

	public static void error(String title, String text) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser("Error");

		/* Panel for text */
		JPanel errorMessagePanel = new JPanel(new BorderLayout());
		errorMessagePanel.add(new JLabel("<html>" + text.replaceAll("\n", "<br>") + "</html>"), BorderLayout.NORTH);

		/* Add to log */
		LOGGER.error("ERROR: {}", text);

		/* Show error dialog */
		JOptionPane.showMessageDialog(HandsetManagementTool.mainPanel, errorMessagePanel, title, JOptionPane.ERROR_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();
	}

	public static void warning(String warningStr) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser("Warning");

		/* Add to log */
		LOGGER.debug("WARNING: {}", warningStr);

		/* Show warning dialog */
		JOptionPane.showMessageDialog(HandsetManagementTool.mainPanel, warningStr, "Warning", JOptionPane.WARNING_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();
	}

	public static YesNoResult warningYesNo(String warningStr) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser(null);

		int returnVal = JOptionPane.YES_OPTION;

		/* Add to log */
		LOGGER.debug("WARNING: {}", warningStr);

		/* Show warning dialog */
		returnVal = JOptionPane.showConfirmDialog(HandsetManagementTool.mainPanel, warningStr, "Warning",
		    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();

		/* Return the user's choice */
		return YesNoResult.get(returnVal);
	}

	public static YesNoResult questionYesNo(String titleString, String questionString) {
		/* Set statusbar info */
		setStatusProgressWaitingForUser(null);

		int returnVal = JOptionPane.YES_OPTION;

		/* Add to log */
		LOGGER.debug("QUESTION: {}", questionString);

		/* Show question dialog */
		returnVal = JOptionPane.showConfirmDialog(HandsetManagementTool.mainPanel, questionString, titleString,
		    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		/* Reset statusbar to previous values */
		restoreStatusProgress();

		/* Return the user's choice */
		return YesNoResult.get(returnVal);
	}

	public static void errorCodeWiki(int errorCode) {

		/* Create error code variables */
		String errorCodeAsString = String.format("%04x", errorCode).toUpperCase();
		String errorCodeMsg = ErrorCode.getErrorCodeString(errorCode);

		/* TextArea for error code description */
		JTextArea errorWikiTextArea = new JTextArea();
		errorWikiTextArea.setSize(new Dimension(HandsetManagementTool.getWindowWidth() / 3 * 2,
		    HandsetManagementTool.getWindowHeight() / 4 * 3));
		errorWikiTextArea.setEditable(false);
		errorWikiTextArea.setBackground(Color.WHITE);
		errorWikiTextArea.setLineWrap(true);
		errorWikiTextArea.setWrapStyleWord(true);
		errorWikiTextArea.setMargin(new Insets(5, 5, 5, 5));

		String bar2 = "________________________________________";
		errorWikiTextArea.setText("Error code: " + errorCodeAsString +
		    "\n" + errorCodeMsg +
		    "\n" + bar2 +
		    "\nTroubleshooting:\n" +
		    ErrorCode.getErrorCodeWiki(errorCode) +
		    "\n" + bar2);

		/* Panel that holds text and buttons */
		JPanel errorCodeWikiPanel = new JPanel();

		/* ScrollPane for TextArea */
		JScrollPane errorCodeWikiScrollPane = new JScrollPane(errorWikiTextArea);

		errorCodeWikiPanel.add(errorCodeWikiScrollPane);

		/* Show error code dialog with troubleshooting */
		JOptionPane.showOptionDialog(HandsetManagementTool.mainPanel,
		    errorCodeWikiPanel, "Error code troubleshooting",
		    JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, new Object[] { "Close" }, null);
	}

	public static final void showPopup(PopupDialog dialog) {
		if (dialog.isInfoPopup()) {
			info(dialog.getMessage());
		} else if (dialog.isWarningPopup()) {
			warning(dialog.getMessage());
		} else if (dialog.isErrorPopup()) {
			if (dialog.getErrorCode() > 0) {
				error(dialog.getErrorCode(), dialog.getMessage());
			} else {
				ErrorPopup error = Cast.to(dialog, ErrorPopup.class);
				error(error.getTitle(), error.getMessage());
			}
		} else {
			LOGGER.debug("Unknown popupdialog type passed! {}", dialog);
		}
	}

	public static NonModal newNonModal() {
		return new NonModal();
	}

	public static class NonModal {
		JFrame frame;
		public int choice = -1;

		public NonModal() {
			super();
			choice = -1;
		}

		/*
		 * Shows a non-modal yes/no warning window. The caller polls 'choice':
		 * -1 while unanswered, 1 for yes, 0 for no or when the window is closed.
		 */
		public void warningYesNoNonModal(String warningStr) {
			/* Add to log */
			LOGGER.debug("WARNING (Non-Modal): {}", warningStr);

			/* Create the window */
			frame = new JFrame("Warning");

			/* Size of the window */
			frame.setSize(350, 200);

			/* Put window in the center of the main window */
			frame.setLocationRelativeTo(HandsetManagementTool.mainPanel);

			/* Set window icon */
			URL imgURL = ResourceRoot.class.getResource("icons/welviro_logo_simple.png");
			frame.setIconImage(new ImageIcon(imgURL).getImage());

			/* Always in front */
			frame.setAlwaysOnTop(true);

			/* Disable resizing window */
			frame.setResizable(false);

			/* If window is closed */
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					/* Hide window including the icon on the taskbar */
					frame.setVisible(false);

					choice = 0;
				}
			});

			/* JPanel that holds other panels */
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));

			/* Text panel for warning messages */
			JPanel textPanel = new JPanel();
			textPanel.setLayout(new GridLayout(0, 1, 0, 0));
			textPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));

			/* Divide the string into smaller pieces */
			List<String> warningParts = Splitter.on('\n').splitToList(warningStr);

			/* Add each line of the string to the panel */
			for (String warning : warningParts) {
				textPanel.add(new JLabel(warning));
			}

			/* Panel for yes and no buttons */
			JPanel yesnoPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 80, 0));

			/* yes button */
			JButton warningYesButton = new JButton("Yes");
			warningYesButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
			    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			warningYesButton.setPreferredSize(new Dimension(45, 30));
			warningYesButton.addActionListener(e -> {
				/* Hide window including the icon on the taskbar */
				frame.setVisible(false);

				choice = 1;
			});

			/* Add yes button to panel */
			yesnoPanel.add(warningYesButton);

			/* no button */
			JButton warningNoButton = new JButton("No");
			warningNoButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
			    BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			warningNoButton.setPreferredSize(new Dimension(45, 30));
			warningNoButton.addActionListener(e -> {
				/* Hide window including the icon on the taskbar */
				frame.setVisible(false);

				choice = 0;
			});

			/* Add no button to panel */
			yesnoPanel.add(warningNoButton);

			/* Exclamation mark */
			JPanel iconPanel = new JPanel();
			iconPanel.setLayout(new BorderLayout());
			JLabel iconLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
			iconPanel.add(iconLabel, BorderLayout.NORTH);

			/* Add panels to main panel */
			mainPanel.add(iconPanel, BorderLayout.WEST);
			mainPanel.add(textPanel, BorderLayout.CENTER);
			mainPanel.add(yesnoPanel, BorderLayout.SOUTH);

			/* Add main panel to main frame */
			frame.add(mainPanel);

			/* Show the window */
			frame.setVisible(true);
		}

		public void removeMinMaxClose(Component comp) {
			if (comp instanceof AbstractButton) {
				comp.getParent().remove(comp);
			}
			if (comp instanceof Container) {
				Component[] comps = ((Container) comp).getComponents();
				for (int x = 0, y = comps.length; x < y; x++) {
					removeMinMaxClose(comps[x]);
				}
			}
		}
	}
}
