/*
 * Builds the help page's Swing panel from three sections: about details, driver download links and
 * the running JVM's properties. The constructor lays out the parts that do not change, reading the
 * Java details from system properties there. bind later attaches the text labels to the
 * view-model's subjects and sets the link buttons' actions and the logo.
 */
package com.welviro.handsetmanagementtool.tabs.helpPage;

import static com.welviro.handsetmanagementtool.Gui.createImageIcon;
import static com.welviro.handsetmanagementtool.Gui.createJLabelIcon;
import static com.welviro.handsetmanagementtool.Gui.setPanelBorder;
import static com.welviro.handsetmanagementtool.utils.RxViewModelToViewBindings.bindViewModelString;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HelpView extends JPanel implements View<HelpViewModel> {

	private static final long serialVersionUID = 6739204183324363395L;

	private final JLabel specificationTitleLabel = new JLabel();
	private final JLabel specificationVersionLabel = new JLabel();
	private final JLabel supportedHandsetsLabel = new JLabel();
	private final JLabel libraryVersionsLabel = new JLabel();
	private final JLabel logoLabel = new JLabel();
	/**
	 * The three link buttons are styled at construction but get their text and behaviour only in
	 * bind.
	 */
	private final JButton webLinkButton = new JButton();
	private final JButton webLinkGuideButton = new JButton();
	private final JButton webLinkDriverButton = new JButton();

	public HelpView() {
		super(new GridBagLayout());

		final JPanel aboutPanel = createAboutPanel();
		setPanelBorder(aboutPanel, 16, 10, 0, 10, 5, 5, 5, 5, "About");
		final JPanel comdriverPanel = createComDriverPanel();
		setPanelBorder(comdriverPanel, 16, 10, 0, 10, 5, 5, 5, 5, "Comport Driver");
		final JPanel javaPanel = createJavaPanel();
		setPanelBorder(javaPanel, 16, 10, 0, 10, 5, 5, 5, 5, "Java version");

		// One constraint object is mutated between adds, so each add uses the cell set just before
		// it. About and driver panels share the first row, and the Java panel and a blank filler
		// share the second. Equal weights split spare space evenly, and HORIZONTAL fill stretches
		// panels in width only.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0.5;
		constraints.weighty = 0.5;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		add(aboutPanel, constraints);
		constraints.gridx = 1;
		add(comdriverPanel, constraints);
		constraints.gridx = 0;
		constraints.gridy = 1;
		add(javaPanel, constraints);
		constraints.gridx = 1;
		add(new JPanel(), constraints);

	}

	private JPanel createAboutPanel() {
		JPanel aboutPanel = new JPanel();
		aboutPanel.setLayout(new BorderLayout());

		JPanel logoPanel = new JPanel(new BorderLayout());
		logoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		logoPanel.add(logoLabel, BorderLayout.NORTH);
		
		
		aboutPanel.add(logoPanel, BorderLayout.NORTH);

		// Makes the button look like a hyperlink: no border, no filled area, no focus ring and a
		// hand cursor. The same seven settings are repeated for both driver buttons, so keep them
		// in step.
		webLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
		webLinkButton.setBorderPainted(false);
		webLinkButton.setOpaque(true);
		webLinkButton.setBackground(Color.WHITE);
		webLinkButton.setContentAreaFilled(false);
		webLinkButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		webLinkButton.setFocusPainted(false);

		// Captions and values sit in two one-column grids with equal gaps, so row n here lines up
		// with row n of centerPanel. The empty labels are spacers opposite the supported-handsets
		// and library-version rows, and removing one would shift every caption below it.
		JPanel westPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		westPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));
		westPanel.add(new JLabel("Name:  "));
		westPanel.add(new JLabel());
		westPanel.add(new JLabel("Version:  "));
		westPanel.add(new JLabel());
		westPanel.add(new JLabel("Home page:  "));
		aboutPanel.add(westPanel, BorderLayout.WEST);

		// The order must match the captions: title, handsets, specification version, library
		// versions, then the home page button.
		JPanel centerPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 10));
		centerPanel.add(specificationTitleLabel);
		centerPanel.add(supportedHandsetsLabel);
		centerPanel.add(specificationVersionLabel);
		centerPanel.add(libraryVersionsLabel);
		centerPanel.add(webLinkButton);
		aboutPanel.add(centerPanel, BorderLayout.CENTER);

		return aboutPanel;
	}

	private JPanel createComDriverPanel() {
		JPanel comdriverPanel = new JPanel();
		comdriverPanel.setLayout(new BorderLayout());
		JPanel northPanel = new JPanel();
		northPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

		JLabel picLabel = createJLabelIcon("icons/charger.png");
		northPanel.add(picLabel);

		// One column of five rows: caption, driver button, an empty spacer row, caption, guide
		// button.
		JPanel centerPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		webLinkDriverButton.setHorizontalAlignment(SwingConstants.LEFT);
		webLinkDriverButton.setBorderPainted(false);
		webLinkDriverButton.setOpaque(true);
		webLinkDriverButton.setBackground(Color.WHITE);
		webLinkDriverButton.setContentAreaFilled(false);
		webLinkDriverButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		webLinkDriverButton.setFocusPainted(false);

		centerPanel.add(new JLabel("USB COM driver can be found at:"));
		centerPanel.add(webLinkDriverButton);
		centerPanel.add(new JLabel(""));

		webLinkGuideButton.setHorizontalAlignment(SwingConstants.LEFT);
		webLinkGuideButton.setBorderPainted(false);
		webLinkGuideButton.setOpaque(true);
		webLinkGuideButton.setBackground(Color.WHITE);
		webLinkGuideButton.setContentAreaFilled(false);
		webLinkGuideButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		webLinkGuideButton.setFocusPainted(false);

		centerPanel.add(new JLabel("Instructions for installing the driver can be found at:"));
		centerPanel.add(webLinkGuideButton);
		comdriverPanel.add(northPanel, BorderLayout.NORTH);
		// Placed WEST rather than CENTER, so the text column keeps its preferred width instead of
		// stretching.
		comdriverPanel.add(centerPanel, BorderLayout.WEST);

		return comdriverPanel;
	}

	private JPanel createJavaPanel() {
		final JPanel javaPanel = new JPanel();
		javaPanel.setLayout(new GridBagLayout());
		final JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Four caption/value rows: gridx alternates between 0 and 1 while gridy advances once per
		// row, both carried over on the shared constraint object.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 0.25;
		constraints.weighty = 0.25;
		centerPanel.add(new JLabel("Java version:"), constraints);
		constraints.gridx = 1;
		// Values are read once here, so the panel shows the JVM this process runs in and never
		// refreshes.
		centerPanel.add(new JLabel(System.getProperty("java.version")), constraints);
		constraints.gridy = 1;
		constraints.gridx = 0;
		centerPanel.add(new JLabel("Java Vendor"), constraints);
		constraints.gridx = 1;
		centerPanel.add(new JLabel(System.getProperty("java.vendor")), constraints);
		constraints.gridy = 2;
		constraints.gridx = 0;
		centerPanel.add(new JLabel("Java VM name"), constraints);
		constraints.gridx = 1;
		centerPanel.add(new JLabel(System.getProperty("java.vm.name")), constraints);
		constraints.gridy = 3;
		constraints.gridx = 0;
		centerPanel.add(new JLabel("JVM version"), constraints);
		constraints.gridx = 1;
		centerPanel.add(new JLabel(System.getProperty("java.runtime.version")), constraints);

		// Weight 1 with BOTH fill lets centerPanel take all spare space in javaPanel.
		constraints.weightx = 1;
		constraints.weighty = 1;
		
		javaPanel.add(centerPanel, constraints);
		return javaPanel;
	}

	@Override
	public void bind(HelpViewModel viewModel) {

		bindViewModelString(viewModel.specificationTitle).toSwingViewLabel(specificationTitleLabel);
		bindViewModelString(viewModel.specificationVersion).toSwingViewLabel(specificationVersionLabel);
		bindViewModelString(viewModel.supportedHandsets).toSwingViewLabel(supportedHandsetsLabel);
		bindViewModelString(viewModel.libraryVersion).toSwingViewLabel(libraryVersionsLabel);

		webLinkGuideButton.setToolTipText(viewModel.getDriverGuide().toString());
		webLinkGuideButton
				.setAction(new HelpViewLinkAction(viewModel.getDriverGuide(), viewModel.getDriverGuideHtml()));

		webLinkDriverButton.setToolTipText(viewModel.getDriverLink().toString());
		webLinkDriverButton.setAction(new HelpViewLinkAction(viewModel.getDriverLink(), viewModel.getDriverLinkHtml()));

		// getAboutLink builds a URI from the manifest string. A malformed value throws here, after
		// the labels and both driver buttons have already been set up.
		webLinkButton.setToolTipText(viewModel.getAboutLink().toString());
		webLinkButton.setAction(new HelpViewLinkAction(viewModel.getAboutLink(), viewModel.getAboutLinkHtml()));

		logoLabel.setIcon(createImageIcon(viewModel.getLogo()));

	}

}
