/*
 * Builds the broadcast-group tab. The injected group view sits inside a scroll pane in the center,
 * and the action view is pinned to the bottom, so only the group view scrolls. Binding passes the
 * same view model to both child views.
 */
package com.welviro.handsetmanagementtool.tabs.broadcastgroups;

import com.welviro.handsetmanagementtool.Gui;
import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabBroadcastGroupView extends JPanel implements View<BroadcastGroupViewModel> {
    private static final long serialVersionUID = -9197750861532029878L;

    private final BroadcastGroupView view;
    private final TabBroadcastGroupActionView actionView;

    @Inject
    public TabBroadcastGroupView(BroadcastGroupView view, TabBroadcastGroupActionView actionView) {
        this.view = view;
        this.actionView = actionView;
        JPanel newPanel = new JPanel(new BorderLayout());
        setLayout(new BorderLayout());
        // The group view goes into an inner BorderLayout panel, and the scroll pane wraps that
        // inner panel rather than the view itself.
        Gui.addPanelFirstHorizontal(newPanel, view);
        JScrollPane scrollPanel = new JScrollPane(newPanel);
        add(scrollPanel, BorderLayout.CENTER);
        add(actionView, BorderLayout.SOUTH);
    }

    @Override
    public void bind(BroadcastGroupViewModel viewModel) {
        view.bind(viewModel);
        actionView.bind(viewModel);
    }


}
