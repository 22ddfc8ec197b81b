/*
 * Swing panel that makes up the repeater tab: the settings view sits in a scroll pane at the
 * centre and the action bar at the bottom. bind passes one view model to both, so they share its
 * state.
 */
package com.welviro.handsetmanagementtool.tabs.repeater;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabRepeaterView extends JPanel implements View<RepeaterViewModel> {

	private static final long serialVersionUID = 6517418482004057632L;
	private final RepeaterView view;
	private final RepeaterActionView actionView;

	@Inject
	public TabRepeaterView(RepeaterView view, RepeaterActionView actionView) {
		super(new BorderLayout());
		this.view = view;
		this.actionView = actionView;

		var scrollPanel = new JScrollPane(view);
		add(scrollPanel, BorderLayout.CENTER);
		add(actionView, BorderLayout.SOUTH);
	}

	@Override
	public void bind(RepeaterViewModel viewModel) {
		view.bind(viewModel);
		actionView.bind(viewModel);
	}
}
