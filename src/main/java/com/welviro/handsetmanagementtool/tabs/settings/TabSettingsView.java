/*
 * Builds the settings tab root: the settings form sits in a scroll pane in the centre with the
 * action bar below it, and bind hands the same SettingsViewModel to both child views so they work
 * on one shared state.
 */
package com.welviro.handsetmanagementtool.tabs.settings;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabSettingsView extends JPanel implements View<SettingsViewModel> {
	private static final long serialVersionUID = 4304029372909824574L;

	private final TabSettingsActionView actionView;
	private final SettingsView settingsView;

	@Inject
	public TabSettingsView(TabSettingsActionView actionView, SettingsView settingsView) {
		this.actionView = actionView;
		this.settingsView = settingsView;

		setLayout(new BorderLayout());
		// Only the settings form scrolls; the action bar stays fixed at the bottom.
		JScrollPane scrollPanel = new JScrollPane(this.settingsView);
		add(scrollPanel, BorderLayout.CENTER);
		add(this.actionView, BorderLayout.SOUTH);
	}

	@Override
	public void bind(SettingsViewModel viewModel) {
		actionView.bind(viewModel);
		settingsView.bind(viewModel);
	}

}
