/*
 * Shows the logo form in a scroll pane above the option field, and binds both to the same view
 * model so the whole tab is bound with one call.
 */
package com.welviro.handsetmanagementtool.tabs.logo;

import com.welviro.handsetmanagementtool.tabs.View;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TabLogoView extends JPanel implements View<LogoViewModel> {

    private static final long serialVersionUID = -2239712971127255678L;

    private final LogoView logoView;
    private final LogoOptionField actionView;

    @Inject
    public TabLogoView(LogoView logoView, LogoOptionField actionView) {
        super(new BorderLayout());

        this.logoView = logoView;
        this.actionView = actionView;

        // The scroll pane lets the form be scrolled when the tab is smaller than its preferred
        // size.
        final JScrollPane scrollPanel = new JScrollPane(logoView);

        add(scrollPanel, BorderLayout.CENTER);
        add(actionView, BorderLayout.SOUTH);
    }

    @Override
    public void bind(LogoViewModel viewModel) {
        logoView.bind(viewModel);
        actionView.bind(viewModel);
    }
}
