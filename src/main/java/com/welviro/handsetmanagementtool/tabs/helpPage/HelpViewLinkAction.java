/*
 * Swing action whose label is the given HTML and whose tooltip is the link's URI, so a button
 * built on it shows the address on hover.
 */
package com.welviro.handsetmanagementtool.tabs.helpPage;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens a link of the help page in the system browser.
 */
public class HelpViewLinkAction extends AbstractAction {

	private static final long serialVersionUID = -2834217063925462071L;
	private static final Logger LOGGER = LoggerFactory.getLogger(HelpViewLinkAction.class);

	private final URI link;

	public HelpViewLinkAction(URI link, String html) {
		super(html);
		this.link = link;
		putValue(SHORT_DESCRIPTION, link.toString());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// Where no desktop or browse support exists, UnsupportedOperationException is thrown;
			// it is caught along with IOException, so a failed open is only logged and never
			// reaches the Swing event thread.
			Desktop.getDesktop().browse(link);
		} catch (IOException | UnsupportedOperationException ex) {
			LOGGER.error("Could not open link {}", link, ex);
		}
	}
}
