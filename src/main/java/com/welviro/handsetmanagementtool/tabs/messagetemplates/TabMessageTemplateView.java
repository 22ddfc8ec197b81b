/*
 * Lays out the template table in a scroll pane above the action bar. bind passes the view model to
 * both parts, so the table and the buttons share one view model.
 */
package com.welviro.handsetmanagementtool.tabs.messagetemplates;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabMessageTemplateView extends JPanel implements View<MessageTemplateViewModel>{

	private static final long serialVersionUID = 7674188704377957782L;

	private final MessageTemplateView view;
	private final MessageTemplateActionView actionView;

	@Inject
	public TabMessageTemplateView(MessageTemplateView view, MessageTemplateActionView actionView) {
		this.view = view;
		this.actionView = actionView;

		setLayout(new BorderLayout());
		JScrollPane scrollPanel = new JScrollPane(this.view);
		add(scrollPanel, BorderLayout.CENTER);
		add(this.actionView, BorderLayout.SOUTH);
	}

	@Override
	public void bind(MessageTemplateViewModel viewModel){
		view.bind(viewModel);
		actionView.bind(viewModel);
	}
}
